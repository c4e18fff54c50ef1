package com.vellaria.cn.app.initializers

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.vellaria.cn.app.utils.Keys

class AppCenterInitializer : Initializer<AppCenter> {
    override fun create(context: Context): AppCenter {
        // The cast assumes App Startup passes an Application context and throws otherwise. The
        // release key is used in every build.
        AppCenter.configure(context as Application, Keys.getAppCenterKey("release"))
        // Crashes and Analytics start only after configure succeeds.
        if (AppCenter.isConfigured()) {
            AppCenter.start(Crashes::class.java)
            AppCenter.start(Analytics::class.java)
        }
        return AppCenter.getInstance()
    }

    /**
     * Having no dependencies lets this run before initializers that list it, such as
     * FraudForceInitializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
