package testing

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Test shadow of the AppsFlyer SDK's implementation class: init runs for real and keeps the
 * conversion listener the app hands in; events are recorded here instead of being sent out.
 */
@Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
class ShadowAppsFlyer {
    @RealObject
    lateinit var real: AppsFlyerLib

    @Implementation
    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        conversionListener = listener
        return reflector(Sdk::class.java, real).init(key, listener, context)
    }

    @Implementation
    fun logEvent(context: Context, name: String, values: Map<String, Any>?, listener: AppsFlyerRequestListener?) {
        events += name to values.orEmpty()
    }

    @ForType(className = "com.appsflyer.internal.AFb1vSDK")
    interface Sdk {
        @Direct
        fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib
    }

    companion object {
        @JvmStatic var conversionListener: AppsFlyerConversionListener? = null
        @JvmStatic val events = mutableListOf<Pair<String, Map<String, Any>>>()
    }
}
