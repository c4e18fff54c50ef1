/*
 * Receives AppsFlyer deep-link results and only logs them. A FOUND status goes on to log the link
 * data and then whether the link is deferred or direct. NOT_FOUND returns early, and so does any
 * other status, after logging its error.
 */
package com.vellaria.cn.app

import android.util.Log
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class DeepLinkHandler : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val deepLinkStatus = deepLinkResult.status
        if (deepLinkStatus == DeepLinkResult.Status.FOUND) {
            Log.v("AppsFlyer", "Deep link found")
        } else if (deepLinkStatus == DeepLinkResult.Status.NOT_FOUND) {
            Log.v("AppsFlyer", "Deep link not found")
            return
        } else {
            val dlError = deepLinkResult.error
            Log.v("AppsFlyer", "There was an error getting Deep Link data: $dlError")
            return
        }

        val deepLinkObj = deepLinkResult.deepLink

        try {
            Log.v("AppsFlyer", "The DeepLink data is: $deepLinkObj")

        } catch (ex: Exception) {
            Log.v("AppsFlyer", "DeepLink data came back null")
            return
        }

        if (deepLinkObj.isDeferred!!) {
            Log.v("AppsFlyer", "This is a deferred deep link")
        } else {
            Log.v("AppsFlyer", "This is a direct deep link")
        }
    }
}
