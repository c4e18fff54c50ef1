// Stand-in for the push SDK's (Airship, not on Maven Central) start-up hook: androidx.startup
// runs it from the manifest's InitializationProvider, and it takes off through the autopilot.
package com.urbanairship

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

class AirshipInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        Autopilot.automaticTakeOff(context.applicationContext as Application)
        return UAirship.I()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
