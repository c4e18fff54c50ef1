package files

/**
 * A file of a conversation message to download: the brand, conversation and message it belongs to,
 * its row in the files table, its path in the file storage and the storage's domain with its
 * certificate pins.
 */
class DownloadFileRequest(
    private val brandId: String,
    private val conversationId: String,
    private val eventId: String,
    private val fileRowId: Long,
    private val swiftPath: String?,
    private val domain: String,
    private val settings: Settings,
) {
    fun getBrandId() = brandId

    fun getConversationId() = conversationId

    fun getEventId() = eventId

    fun getFileRowId() = fileRowId

    fun getSwiftPath() = swiftPath

    fun getDomain() = domain

    fun getSettings() = settings

    /** The certificate pins of the storage's domain; none pins nothing. */
    class Settings(@JvmField val certificates: List<String>?)
}
