// Stand-in for the push SDK's (Airship, not on Maven Central) autopilot: the application's
// meta-data "com.urbanairship.autopilot" names the Autopilot subclass that gives the take-off
// options and is told when the SDK is ready. AirshipInitializer runs it at start.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

abstract class Autopilot {

    /** Called once the SDK has taken off. */
    open fun a(airship: UAirship) {}

    /** The take-off options. */
    open fun f(context: Context): AirshipConfigOptions? = null

    /** Whether take-off may happen now, at application start. */
    open fun h(context: Context): Boolean = true

    companion object {
        const val AUTOPILOT_META_DATA = "com.urbanairship.autopilot"

        @JvmStatic
        fun automaticTakeOff(application: Application) {
            if (UAirship.I()) return
            val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            val className = info.metaData?.getString(AUTOPILOT_META_DATA) ?: return
            val autopilot = try {
                Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            } catch (e: ReflectiveOperationException) {
                Log.e("Airship", "Unable to create autopilot $className", e)
                return
            }
            if (!autopilot.h(application)) return
            val options = autopilot.f(application) ?: return
            UAirship.takeOff(application, options) { autopilot.a(it) }
        }
    }
}
