package reporting

import java.io.IOException
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads report entries to Loggos on `domain` (`host[:port]` over https; a domain that names its
 * scheme is used as it is), pinned to the given certificates when there are any.
 */
class LogSender {

    interface Callback {
        fun onSuccess(arg: String)

        fun onFailure(entries: List<JSONObject>?, t: Throwable?)
    }

    fun send(domain: String, entries: List<JSONObject>, certificates: List<String>, callback: Callback) {
        val base = if (domain.contains("://")) domain else "https://$domain"
        val url = "$base/loggos".toHttpUrl()
        val client = OkHttpClient.Builder().apply {
            if (certificates.isNotEmpty()) {
                certificatePinner(CertificatePinner.Builder().add(url.host, *certificates.toTypedArray()).build())
            }
        }.build()
        val request = Request.Builder().url(url)
            .post(JSONArray(entries).toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(entries, e)

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body?.string().orEmpty()
                    if (it.isSuccessful) callback.onSuccess(body)
                    else callback.onFailure(entries, IOException("HTTP ${it.code}: $body"))
                }
            }
        })
    }
}
