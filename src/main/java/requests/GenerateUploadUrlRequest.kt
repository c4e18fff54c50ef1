package requests

import callbacks.UrlCallback
import messaging.ChatSdk
import org.json.JSONObject

/**
 * Asks the connection of [brandId] for a temporary URL to put a new file of [fileSize] bytes and type
 * [fileType] (its extension) to; the answer, as a download URL's, gives the file's path in the
 * storage and the URL's signature.
 */
class GenerateUploadUrlRequest(sdk: ChatSdk, brandId: String, private val fileSize: Long, private val fileType: String, callback: UrlCallback) :
    GenerateUrlRequest(sdk, brandId, null, callback) {
    override fun getRequestName() = "GenerateUploadUrlRequest"

    override fun getData() = frame(getRequestId(), "ms.GenerateURLForUploadFile", JSONObject().put("fileSize", fileSize).put("fileType", fileType))
}
