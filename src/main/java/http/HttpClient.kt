package http

import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.network.http.request.HttpRequest
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Sends the messaging library's HTTP requests; the request's callback gets the answer's body, or the error. */
object HttpClient {
    @JvmStatic
    fun send(request: HttpRequest) {
        val url = request.url.toHttpUrl()
        val client = OkHttpClient.Builder().apply {
            if (request.timeoutMillis > 0) callTimeout(request.timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            if (request.certificatePins.isNotEmpty()) {
                certificatePinner(CertificatePinner.Builder().add(url.host, *request.certificatePins.toTypedArray()).build())
            }
        }.build()
        val call = Request.Builder().url(url).apply { request.headers.forEach { (k, v) -> header(k, v) } }
            .method(request.method(), (request as? HttpPostRequest)?.body?.let { it.text().toRequestBody(it.contentType.toMediaType()) }).build()
        client.newCall(call).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                request.callback?.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body?.string().orEmpty() else null }
                if (body == null) request.callback?.onError(IOException("HTTP ${response.code}"))
                else request.callback?.onSuccess(body)
            }
        })
    }
}
