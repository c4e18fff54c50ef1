package app.network

import app.callback.LoadCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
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
 * Sends event-manager events of [brandId] to the messaging cloud's event endpoint on [domain]
 * (`host[:port]` over https; a domain that names its scheme is used as it is), with the consumer's
 * token. The callback gets the number of events sent.
 */
class EventManagerRequest(
    private val domain: String?,
    private val brandId: String,
    private val authToken: String?,
    private val logs: List<JSONObject>,
    private val certificatePins: List<String>?,
    private val callback: LoadCallback<String?, Exception?>,
) {
    fun execute() {
        val base = domain.orEmpty().let { if (it.contains("://")) it else "https://$it" }
        val url = "$base/events/$brandId".toHttpUrl()
        val client = OkHttpClient.Builder().apply {
            if (!certificatePins.isNullOrEmpty()) {
                certificatePinner(CertificatePinner.Builder().add(url.host, *certificatePins.toTypedArray()).build())
            }
        }.build()
        val request = Request.Builder().url(url)
            .header("Authorization", "Bearer $authToken")
            .post(JSONArray(logs).toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(e)

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) callback.onSuccess(logs.size.toString())
                    else callback.onError(IOException("HTTP ${it.code}"))
                }
            }
        })
    }
}
