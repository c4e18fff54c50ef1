package com.vellaria.cn.app.services

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushMessageHandler

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // AppsFlyer receives each refreshed token for uninstall tracking before PushMessageHandler
        // gets it.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        PushMessageHandler.handleNewToken(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Every incoming message, data or notification, is passed straight to PushMessageHandler.
        PushMessageHandler.handleMessage(applicationContext, message)
    }
}
