package uploads

import app.callback.LoadCallback
import app.request.SendFileRequest
import events.EventBus
import java.io.File
import java.io.IOException
import logging.Logger
import messaging.ChatSdk
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * Puts a picture ([fileTypeExtension], [contentType]) to the file storage at its temporary
 * [uploadUrl], then publishes it to the dialog [targetId] of [brandId]: a SendFileRequest under the
 * event [eventId] with the stored file's path ([objectId]), its name ([message]), type and size, and
 * [caption], the text the consumer wrote under it, which their own file message shows.
 */
class UploadImageRequest(
    private val sdk: ChatSdk,
    private val brandId: String,
    private val targetId: String,
    private val contentType: String,
    private val uploadUrl: String,
    private val objectId: String,
    fileTypeExtension: String,
    private val message: String?,
    private val eventId: String,
    private val caption: String?,
) {
    init {
        Logger.debug("UploadImageRequest", "$eventId: $fileTypeExtension picture to $objectId, caption: ${Logger.mask(caption)}")
    }

    /** Puts [file]; [callback] gets the publish request once the storage holds it, or the error. */
    fun execute(file: File, callback: LoadCallback<SendFileRequest, Exception>) {
        val put = Request.Builder().url(uploadUrl).put(file.asRequestBody(contentType.toMediaType())).build()
        OkHttpClient().newCall(put).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(e)

            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (!response.isSuccessful) return callback.onError(IOException("HTTP ${response.code}"))
                val request = SendFileRequest(sdk, eventId, targetId, brandId, targetId, null)
                request.setFileDetails(objectId, message ?: objectId.substringAfterLast('/'), contentType, file.length().toString(), caption)
                sdk.messages.pendingRequests[request.getRequestId().toInt()] = request
                EventBus.getInstance().post(request)
                callback.onSuccess(request)
            }
        })
    }
}
