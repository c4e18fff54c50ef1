package com.vellaria.cn.app.initializers

import android.content.Context
import androidx.startup.Initializer
import com.vellaria.cn.app.utils.Keys
import fraudforce.FraudForceConfig
import fraudforce.FraudForceManager

class FraudForceInitializer : Initializer<FraudForceManager>{

    override fun create(context: Context): FraudForceManager {

        val fraudForceManager = FraudForceManager.getInstance()
        fraudForceManager.initialize(
            FraudForceConfig.Builder()
                .subscriberKey(Keys.getIOvationKey("release"))
                .enableNetworkCalls(true)
                .build(),context
        )

        return fraudForceManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Declaring this dependency makes App Startup create AppCenterInitializer before this one.
        return listOf(AppCenterInitializer::class.java)
    }
}
