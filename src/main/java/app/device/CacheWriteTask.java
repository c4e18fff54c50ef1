package app.device;

import java.io.File;

import app.io.FileUtils;
import com.fingerprintjs.android.fpjs_pro_internal.SignalRequestLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class CacheWriteTask implements Runnable {

    public final FingerprintTask owner;

    public CacheWriteTask(FingerprintTask owner) {
        this.owner = owner;
    }

    // Requests the data and writes it to the cache file only when it parses to the expected option.
    @Override
    public final void run() {
        FingerprintTask owner = this.owner;
        TaskSource source = owner.source;
        source.getClass();
        ProbeBase result;
        try {
            SignalSource signalSource = source.transport;
            UrlRequest request = new UrlRequest(source.builder);
            HttpSender sender = (HttpSender) signalSource;
            sender.getClass();
            SignalRequestLambda lambda = new SignalRequestLambda(sender,
                                                                 request);
            Object response = new ByteResult(null);
            try {
                response = lambda.invoke();
            } catch (Exception e) {
            }
            byte[] bytes = ((ByteResult) response).bytes;
            if (bytes == null) {
                throw new Exception();
            }
            result = new OkResult(bytes);
        } catch (Throwable e) {
            result = new ErrResult(e);
        }
        if (result instanceof OkResult) {
            byte[] data = (byte[]) ((OkResult) result).value;
            ConfigParser parser = owner.parser;
            SdkConfig config = SdkConfig.DEFAULT;
            ProbeBase result2 = ((RemoteConfigParser) parser).parseConfig(data);
            if (result2 instanceof OkResult && ((PairHolder) ((OkResult) result2).value).fallback instanceof ProbeOptionX6) {
                CacheLocation cacheLocation3 = owner.cacheLocation;
                String fileName = FingerprintTask.CACHE_FILE;
                CacheDir cacheDir = (CacheDir) cacheLocation3;
                synchronized (cacheDir) {
                    try {
                        String path = cacheDir.path;
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(cacheDir.path + "/" + fileName);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileUtils.writeBytes(file, data);
                        Unit unit = Unit.a;
                    } catch (Throwable e2) {
                    }
                }
            } else {
                new Exception();
            }
        } else if (result instanceof ErrResult) {
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
