// Stand-in for the device-fingerprint vendor's Pro client (not on Maven Central; its service can't
// be reached). Each call runs the SDK's own collector (app.device.FingerprintCollector) on the
// device, builds the request from its signal event and the device's facts read with Android APIs,
// and answers in the service's place from that request: a visitor id made from it, the same while
// the device's signals stay the same, and a new request id for each call, with no network call.
package fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.SensorManager
import android.os.Build
import android.provider.Settings
import app.device.ConfigLoader
import app.device.ContentResolverHolder
import app.device.DeviceIdProvider
import app.device.FingerprintCollector
import app.device.PackageInfoSource
import app.device.PermissionChecker
import app.device.ResolverHolder
import app.device.ResultResolver
import app.device.SdkConfig
import app.device.SensorSampler2
import app.device.SettingReader
import app.device.TimestampParser
import app.error.ApiError2
import app.error.ConfigError
import app.error.UnknownError
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fpjs_pro.Configuration
import org.json.JSONArray
import org.json.JSONObject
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
                visitorId(request())
            } catch (e: Exception) {
                onError(UnknownError(message = e.message ?: "Unknown"))
                return
            }
            onSuccess(FingerprintResult(requestId = UUID.randomUUID().toString(), visitorId = id))
        }

        /** The identification request: the collector's signal event and the device's facts. */
        private fun request(): String {
            val resolver = context.contentResolver
            val config = SdkConfig.DEFAULT
            val fingerprinter = Fingerprinter(context)
            val collector = FingerprintCollector(
                ContentResolverHolder(resolver), ResolverHolder(resolver),
                object : DeviceIdProvider {}, object : PackageInfoSource {},
                SensorSampler2(context.getSystemService(SensorManager::class.java), config),
                object : PermissionChecker {}, context.packageName, fingerprinter,
                fingerprinter.getFingerprintingSignalsProvider(), config,
                ResultResolver(TimestampParser()), object : SettingReader {}, ConfigLoader(),
            )
            val event = collector.collectFingerprint()
            return JSONObject()
                .put(event.name, event.data)
                .put("device", JSONArray(signals()))
                .toString()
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

        private fun visitorId(request: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(request.toByteArray())
            return digest.take(10).joinToString("") { "%02x".format(it) }
        }
    }
}

/** What an identification request answers: its request id and the device's visitor id. */
class FingerprintResult(val requestId: String, val visitorId: String)
