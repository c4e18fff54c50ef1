package protocol

import handlers.ResponseHandler
import java.util.concurrent.atomic.AtomicLong

/**
 * A request on the messaging connection at [socketUrl]: its name, its body as JSON text under its
 * request id, and the handler of the answers to it.
 */
abstract class BaseRequest<R, T : BaseRequest<R, T>>(val socketUrl: String?) {
    private val requestId = nextRequestId.incrementAndGet()

    fun getRequestId(): Long = requestId

    abstract fun getRequestName(): String

    abstract fun getData(): String

    abstract fun getResponseHandler(): ResponseHandler<R, T>

    companion object {
        private val nextRequestId = AtomicLong()

        /** The request frame: its kind, id, type and body. */
        @JvmStatic
        fun frame(requestId: Long, type: String, body: Any): String =
            org.json.JSONObject().put("kind", "req").put("id", requestId).put("type", type).put("body", body).toString()
    }
}
