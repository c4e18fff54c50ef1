package request

import android.content.Context
import app.auth.failure.AuthFailure
import app.consumer.Consumer
import app.support.TokenUtils
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.model.types.AuthFailureReason
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import listener.api.StateListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Signs a consumer of [brandId] in at the messaging cloud's identity service on [domain]
 * (`host[:port]`, reached over https; a domain that names its scheme is used as it is). The
 * service answers a token whose claims name the consumer; [listener] gets the consumer or the
 * failure.
 */
class AuthRequest(
    private val context: Context,
    private val brandId: String,
    private val domain: String?,
    private val params: LPAuthenticationParams?,
    private val appId: String?,
    private val certificatePins: List<String>?,
    private val engagementOrigin: String?,
    private val listener: StateListener,
) {
    @Volatile
    private var call: Call? = null

    fun start() {
        if (domain.isNullOrEmpty()) {
            listener.onFailure(AuthFailure(AuthFailureReason.CLIENT, IllegalArgumentException("no domain"), null))
            return
        }
        val base = if (domain.contains("://")) domain else "https://$domain"
        val url = "$base/auth/$brandId".toHttpUrl()
        val client = OkHttpClient.Builder().apply {
            val pins = certificatePins.orEmpty() + params?.certificatePins.orEmpty()
            if (pins.isNotEmpty()) {
                certificatePinner(CertificatePinner.Builder().add(url.host, *pins.toTypedArray()).build())
            }
        }.build()
        val type = params?.authenticationType ?: LPAuthenticationType.SIGN_UP
        val body = JSONObject()
            .put("type", type.name)
            .put("appId", appId)
            .put("engagementOrigin", engagementOrigin)
            .put("userId", params?.userId)
            .put("authToken", params?.authToken)
            .put("clientSecret", params?.clientSecret)
        val request = Request.Builder().url(url)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        call = client.newCall(request).also { it.enqueue(callback) }
    }

    fun cancel() {
        call?.cancel()
    }

    private val callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (call.isCanceled()) return
            val reason = if (e is SSLPeerUnverifiedException) AuthFailureReason.INVALID_CERTIFICATE else AuthFailureReason.NETWORK
            listener.onFailure(AuthFailure(reason, e, null))
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                val text = it.body?.string().orEmpty()
                if (!it.isSuccessful) {
                    val reason = when {
                        it.code == 401 || it.code == 403 -> AuthFailureReason.AUTH_INVALID
                        it.code in 400..499 -> AuthFailureReason.CLIENT
                        else -> AuthFailureReason.IDP_FAILURE
                    }
                    listener.onFailure(AuthFailure(reason, IOException("HTTP ${it.code}: $text"), it.code))
                    return
                }
                val token = try {
                    JSONObject(text).getString("token")
                } catch (e: Exception) {
                    listener.onFailure(AuthFailure(AuthFailureReason.IDP_FAILURE, e, it.code))
                    return
                }
                listener.onUpdate(
                    Consumer(
                        params,
                        brandId,
                        TokenUtils.getConsumerUserId(token),
                        TokenUtils.getOriginalConsumerId(token),
                        token,
                    ),
                )
            }
        }
    }
}
