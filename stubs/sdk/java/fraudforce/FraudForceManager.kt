// Stand-in for the fraud-detection SDK (the SDK is not on Maven Central). It makes no network calls:
// the blackbox is the subscriber key and a few device facts, Base64-encoded, so that the login can
// send a value that changes with the device.
package fraudforce

import android.content.Context
import android.os.Build
import android.util.Base64
import org.json.JSONObject

class FraudForceManager private constructor() {

    private var config: FraudForceConfig? = null

    fun initialize(config: FraudForceConfig, context: Context) {
        this.config = config
    }

    fun getBlackbox(context: Context): String {
        val config = checkNotNull(config) { "FraudForceManager is not initialized" }
        val facts = JSONObject()
            .put("key", config.subscriberKey)
            .put("package", context.packageName)
            .put("model", Build.MODEL)
            .put("sdk", Build.VERSION.SDK_INT)
            .put("time", System.currentTimeMillis())
        return Base64.encodeToString(facts.toString().toByteArray(), Base64.NO_WRAP)
    }

    companion object {
        private val instance = FraudForceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
