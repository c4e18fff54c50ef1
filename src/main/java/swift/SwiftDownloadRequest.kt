package swift

import android.net.Uri
import app.callback.LoadCallback
import conversation.response.TempUrlParams
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads the stored file at [path] of the file storage on [domain] (`host[:port]` over https; a
 * domain that names its scheme is used as it is) through its temporary URL signature.
 */
class SwiftDownloadRequest(
    private val domain: String,
    private val path: String?,
    private val tempUrlParams: TempUrlParams,
    private val certificates: List<String>?,
    private val callback: LoadCallback<ByteArray, Exception>,
) {
    fun execute() {
        val base = Uri.parse(if (domain.contains("://")) domain else "https://$domain")
        val builder = base.buildUpon().encodedPath(path)
        tempUrlParams.appendParams(builder)
        val client = OkHttpClient.Builder().apply {
            if (!certificates.isNullOrEmpty()) {
                certificatePinner(CertificatePinner.Builder().add(base.host!!, *certificates.toTypedArray()).build())
            }
        }.build()
        client.newCall(Request.Builder().url(builder.build().toString()).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(e)

            override fun onResponse(call: Call, response: Response) {
                val bytes = response.use { if (it.isSuccessful) it.body?.bytes() else null }
                if (bytes == null) callback.onError(IOException("HTTP ${response.code}"))
                else callback.onSuccess(bytes)
            }
        })
    }
}
