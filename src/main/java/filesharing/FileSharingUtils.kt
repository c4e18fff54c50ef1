package filesharing

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.evdedex.messaging.background.filesharing.FileSharingType

/** The kind of a file that the consumer shares, from its MIME type or its extension. */
object FileSharingUtils {
    private val documents = setOf(FileSharingType.PDF, FileSharingType.DOCX, FileSharingType.PPTX, FileSharingType.XLSX)

    @JvmStatic
    fun isDocument(type: FileSharingType?): Boolean = type in documents

    @JvmStatic
    fun getFileSharingType(uri: String, context: Context): FileSharingType {
        val parsed = Uri.parse(uri)
        val extension = context.contentResolver.getType(parsed)
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(uri)
        return when (extension?.lowercase()) {
            "pdf" -> FileSharingType.PDF
            "docx" -> FileSharingType.DOCX
            "pptx" -> FileSharingType.PPTX
            "xlsx" -> FileSharingType.XLSX
            "m4a", "mp4a", "aac", "amr", "mp3", "ogg", "wav" -> FileSharingType.VOICE
            else -> FileSharingType.IMAGE
        }
    }
}
