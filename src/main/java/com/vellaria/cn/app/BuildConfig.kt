package com.vellaria.cn.app

import app.analytics2.HostSetting

/**
 * The build constants that the Android build generates and this build does not: the CMS host that
 * the promotion images are loaded from (HostSetting points it at this machine).
 */
object BuildConfig {
    @JvmField
    val CMS_URL: String = HostSetting.apply("https://cms.example")
}
