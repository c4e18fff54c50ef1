package requests

import callbacks.UrlCallback
import callbacks.UrlResponse
import conversation.response.TempUrlParams
import handlers.ResponseHandler
import messaging.ChatSdk
import org.json.JSONObject
import protocol.BaseRequest
import protocol.BaseResponse

/**
 * Asks the connection of [brandId] for a temporary URL of the stored file at [swiftPath]; posted on
 * the library's EventBus, answered through [callback] with the file's path and the URL's signature, or
 * with the reason of any other answer (a refusal).
 */
open class GenerateUrlRequest(val sdk: ChatSdk, val brandId: String, val swiftPath: String?, val callback: UrlCallback) :
    BaseRequest<GenerateUrlRequest.Response, GenerateUrlRequest>(sdk.accounts.getSocketUrl(brandId)) {
    override fun getRequestName() = "GenerateUrlRequest"

    override fun getData() = frame(getRequestId(), "ms.GenerateURLForDownloadFile", JSONObject().put("relativePath", swiftPath))

    override fun getResponseHandler() = object : ResponseHandler<Response, GenerateUrlRequest>() {
        override fun getResponseType(): String? = null

        override fun parse(jsonObject: JSONObject) = Response(jsonObject)

        override fun handle(response: Response): Boolean {
            val body = response.getBody()
            if (response.code in 200..299) {
                callback.onUrlReady(UrlResponse(body.optString("relativePath"), TempUrlParams(body.optJSONObject("queryParams") ?: JSONObject())))
            } else {
                callback.onError("${response.code}: ${body.optString("error")}")
            }
            return true
        }

        override fun onSocketClosed() = callback.onError("socket closed")
    }

    /** The answer: the file's path in the storage and the query parameters that sign its URL (a refusal: its reason as the error). */
    class Response(json: JSONObject) : BaseResponse<JSONObject>(json) {
        private val body = json.optJSONObject("body") ?: JSONObject().put("error", json.optString("body"))

        override fun getBody() = body
    }
}
