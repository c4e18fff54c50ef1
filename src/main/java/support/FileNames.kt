package support

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** Names of the files that the consumer picks to share. */
object FileNames {
    /** The display name of a content URI, or the last segment of any other URI. */
    @JvmStatic
    fun getFileName(uri: Uri, context: Context): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(0)
            }
        }
        return uri.lastPathSegment
    }
}
