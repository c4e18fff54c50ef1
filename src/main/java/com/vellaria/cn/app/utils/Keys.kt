/*
 * Declares JNI string functions implemented in native-lib; all but getAppsFlyerKey take a name.
 */
package com.vellaria.cn.app.utils

object Keys {
    /**
     * Runs on first access to the object, so native-lib is loaded before any external call is
     * resolved.
     */
    init {
        System.loadLibrary("native-lib")
    }

    external fun getApiKey(name: String): String
    external fun getAirshipKey(name: String): String
    external fun getAirshipSecret(name: String): String
    external fun getFingerprintKey(name: String): String
    external fun getIOvationKey(name: String): String
    external fun getAppsFlyerKey(): String
    external fun getAppCenterKey(name: String): String
    external fun getMFeedsKey(name: String): String
    external fun getLiveChatLicenseId(name: String): String
}
