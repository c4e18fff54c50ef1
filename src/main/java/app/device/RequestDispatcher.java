package app.device;

import java.util.Map;

import app.error.AsyncDispatcher;
import app.error.UnknownError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestDispatcher implements AsyncDispatcher {

    public final ApiClient apiClient;

    public final ResponseHandler responseHandler;

    public final MarkerInterfaceX5 taskSource;

    public final Logger logger;

    public RequestDispatcher(ApiClient apiClient, ResponseHandler responseHandler, FingerprintTask fingerprintTask, Logger logger) {
        this.apiClient = apiClient;
        this.responseHandler = responseHandler;
        this.taskSource = fingerprintTask;
        this.logger = logger;
    }

    @Override
    public final void dispatch(Function1 function1, Function1 function12) {
        executeAsync(kotlin.collections.MapsKt.emptyMap(), "", function1, function12);
    }

    public final void executeAsync(Map map, String str, Function1 function1, Function1 function12) {
        ProbeBase result;
        try {
            ParallelRunner.executor.execute(new FingerprintRequestTask(this, map, str, function12, function1));
            result = new OkResult(Unit.a);
        } catch (Throwable error) {
            result = new ErrResult(error);
        }
        if (result instanceof ErrResult) {
            Throwable error = (Throwable) ((ErrResult) result).error;
            function12.invoke(new UnknownError(null, error.toString(), 1, null));
        }
    }
}
