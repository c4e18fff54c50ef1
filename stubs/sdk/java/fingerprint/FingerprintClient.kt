// Stand-in for the device-fingerprint vendor's Pro client (not on Maven Central; its service can't
// be reached). It collects the device's signals with Android APIs and answers with a visitor id
// made from them, the same on every call for the same device, and a new request id for each call,
// with no network call.
package fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.error.ApiError2
import app.error.ConfigError
import app.error.UnknownError
import com.fingerprintjs.android.fpjs_pro.Configuration
import java.security.MessageDigest
import java.util.UUID

class FingerprintClient(private val context: Context) {

    fun getVisitorData(configuration: Configuration): VisitorRequest = VisitorRequest(context, configuration)

    class VisitorRequest internal constructor(private val context: Context, private val configuration: Configuration) {

        fun getVisitorId(onSuccess: (FingerprintResult) -> Unit, onError: (ApiError2) -> Unit) {
            if (configuration.apiKey.isBlank()) {
                onError(ConfigError("Invalid API key", "The API key is blank"))
                return
            }
            val id = try {
                visitorId(signals())
            } catch (e: Exception) {
                onError(UnknownError(message = e.message ?: "Unknown"))
                return
            }
            onSuccess(FingerprintResult(requestId = UUID.randomUUID().toString(), visitorId = id))
        }

        @SuppressLint("HardwareIds")
        private fun signals(): List<String?> {
            val metrics = context.resources.displayMetrics
            return listOf(
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.FINGERPRINT,
                Build.VERSION.SDK_INT.toString(),
                "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}",
                Runtime.getRuntime().availableProcessors().toString(),
            )
        }

        private fun visitorId(signals: List<String?>): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(signals.joinToString("|").toByteArray())
            return digest.take(10).joinToString("") { "%02x".format(it) }
        }
    }
}

/** What an identification request answers: its request id and the device's visitor id. */
class FingerprintResult(val requestId: String, val visitorId: String)
