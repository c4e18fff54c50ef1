package com.vellaria.cn.app

import android.content.SharedPreferences
import app.prefs.SecurePrefs
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.vellaria.cn.app.data.models.request.registration.TrackingSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testing.ShadowAppsFlyer

/**
 * App start, AppsFlyer part: ApplicationController hands its conversion listener to the SDK's
 * init; conversion data for a non-organic install saves the install status and the tracking source.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(shadows = [ShadowAppsFlyer::class])
class AppsFlyerConversionTest {

    @Test
    fun nonOrganicConversionSavesStatusAndTrackingSource() {
        val app = ApplicationProvider.getApplicationContext<ApplicationController>()
        ShadowAppsFlyer.conversionListener!!.onConversionDataSuccess(
            mapOf("af_status" to "Non-organic", "af_channel" to "social", "media_source" to "partner_a",
                "campaign" to "spring", "btag" to "b-42", "is_first_launch" to true)
        )

        // The app's own encrypted store (one per process), read under the keys SecurePrefs writes.
        val saved = SecurePrefs::class.java.getDeclaredField("preferences")
            .apply { isAccessible = true }.get(app.preferences) as SharedPreferences
        assertEquals("Non-organic", saved.getString("key_install_status", null))
        assertEquals(
            TrackingSource("social", "partner_a", "spring", "b-42", "n/a"),
            Gson().fromJson(saved.getString("key_tracking_source", null), TrackingSource::class.java)
        )
    }
}
