package files

/**
 * A file message on its way to the file storage: its brand, the dialog it goes to, its event id, the
 * file's path, MIME type and extension; upload listeners (app.messaging.UploadListener) are told how
 * it went.
 */
open class FileUploadRequest(
    private val brandId: String,
    private val targetId: String,
    private val eventId: String,
    private val filePath: String,
    private val contentType: String,
    private val fileTypeExtension: String,
) {
    fun getBrandId() = brandId

    fun getTargetId() = targetId

    fun getEventId() = eventId

    fun getFilePath() = filePath

    fun getContentType() = contentType

    fun getFileTypeExtension() = fileTypeExtension
}
