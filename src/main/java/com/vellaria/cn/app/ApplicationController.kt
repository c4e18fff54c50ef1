/*
 * Sets up, at application start, crash reporting, logging, secure preferences, Firebase and
 * AppsFlyer attribution, and supplies Coil's image loader. onCreate runs these steps in a fixed
 * order: exception handlers, logger, preferences, Firebase with Crashlytics collection switched
 * on, then AppsFlyer. The AppsFlyer conversion callback writes the install status into the shared
 * SecurePrefs instance and, for non-organic installs, also writes a tracking source. The default
 * language is Simplified Chinese.
 */
package com.vellaria.cn.app

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vellaria.cn.app.data.models.request.registration.TrackingSource
import com.vellaria.cn.app.utils.Keys
import app.di.BaseApplication
import coil.ImageLoaderFactory
import java.util.Locale
import logging.AppLogger
import logger.LogConfig
import app.prefs.SecurePrefs

class ApplicationController : BaseApplication(), ImageLoaderFactory {

    /**
     * Assigned in onCreate before initAppsFlyer runs; both the conversion listener and the
     * customer-id call read it, and any lateinit access before that assignment throws.
     */
    lateinit var preferences: SecurePrefs

    override fun getDefaultLanguage(context: Context): Locale = Locale.SIMPLIFIED_CHINESE

    private fun initAppsFlyer() {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.setDebugLog(true)
        appsFlyer.subscribeForDeepLink(DeepLinkHandler())

        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                // Every conversion attribute is logged at verbose level before any of them is
                // interpreted.
                for (attrName in conversionData.keys) Log.v(
                    "AppsFlyer",
                    "Conversion attribute: $attrName = ${conversionData[attrName]}"
                )

                val installStatus = conversionData["af_status"]!!.toString()
                // The install status is stored on every successful conversion callback, whatever
                // its value.
                preferences.setInstallStatus(installStatus)

                // Only the exact string "Non-organic" stores a TrackingSource, and each missing
                // field becomes "n/a"; for example, data with media_source "x" and no other fields
                // stores ("n/a", "x", "n/a", "n/a", "n/a").
                if (installStatus == "Non-organic") {
                    val channel = conversionData["af_channel"]?.toString() ?: "n/a"
                    val mediaSource = conversionData["media_source"]?.toString() ?: "n/a"
                    val campaign = conversionData["campaign"]?.toString() ?: "n/a"
                    val btag = conversionData["btag"]?.toString() ?: "n/a"

                    val trackingSource =
                        TrackingSource(channel, mediaSource, campaign, btag, "n/a")
                    preferences.setTrackingSource(trackingSource)
                } else {
                    Log.v("AppsFlyer", "Conversion: This is an organic install.")
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
                Log.v("AppsFlyer", "error getting conversion data: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                Log.v("AppsFlyer", "onAppOpenAttribution: This is fake call.")
            }

            override fun onAttributionFailure(errorMessage: String) {
                Log.v("AppsFlyer", "error onAttributionFailure : $errorMessage")
            }
        }

        // The listener is registered at init, before start is called; the customer user id is then
        // the stored profile's username, or null when no profile is stored.
        appsFlyer.init(Keys.getAppsFlyerKey(), conversionListener, this)
        appsFlyer.start(this)
        appsFlyer.setCustomerUserId(preferences.getProfile()?.username)
    }

    private fun initLogger() {
        val formatStrategy =
            LogConfig.newBuilder()
                .showThreadInfo(false)
                .tag("Orhanobut Logger")
                .build()
        AppLogger.addAdapter(LogAdapter(formatStrategy))
    }

    private fun installExceptionHandlers() {
        val mainHandler = Handler(Looper.getMainLooper())
        // Keep the main looper running and report anything it throws
        mainHandler.post {
            // Looper.loop drains the main queue from inside this posted message; when a message
            // throws, the throwable is reported and the loop starts again, so the main thread
            // keeps processing messages rather than ending.
            while (true) {
                try {
                    Looper.loop()
                } catch (t: Throwable) {
                    val thread: Thread = Looper.getMainLooper().thread
                    reportException(thread, t)
                }
            }
        }

        // Now install generic uncaught exception handler.
        // This will catch any exceptions thrown in background threads.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> reportException(t, e) }
    }

    /**
     * @suppress
     * 记录异常
     */
    private fun reportException(thread: Thread, throwable: Throwable) {
        // Each reported throwable is written both to AppLogger and to Crashlytics.
        AppLogger.log("Acme Exception $throwable")
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun onCreate() {
        super.onCreate()
        // The handlers are installed before the rest of setup, and preferences is assigned before
        // initAppsFlyer, which reads it.
        installExceptionHandlers()
        initLogger()
        preferences = SecurePrefs.getInstance(applicationContext)
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        initAppsFlyer()
    }

    /**
     * Coil obtains its image loader from this factory: SVG is always decoded, animated images use
     * ImageDecoder on API 28 (P) and later and GifDecoder below that, and crossfade is on.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(applicationContext).components(ComponentRegistry.Builder().apply {
            add(SvgDecoder.Factory())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()).crossfade(true).build()
    }
}
