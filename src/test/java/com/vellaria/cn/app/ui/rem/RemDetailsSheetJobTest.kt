package com.vellaria.cn.app.ui.rem

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.viewmodel.rem.RemDetailsViewModelFactory
import com.vellaria.cn.app.R
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph

/**
 * The relationship manager's details sheet, on RemDetailsViewModel as the graph builds it and
 * the CMS sheet texts: the manager, the online badge and message, the share channels only, and a
 * channel's link-out (dialer; a messenger that is not installed opens its store listing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemDetailsSheetJobTest {
    private val backend = BackendStub()

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest does not list. */
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun sheetShowsTheOnlineManagerAndHerShareChannels() {
        backend.start(0)
        val activity = compose.activity
        val prefs = StorageManagerFactory.provideStorageManager(activity)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val sheet = (runBlocking { repository.getRemContents() } as ApiResult.Success).data.bottomSheet!!
        val model = RemDetailsViewModelFactory.create(repository).also { BaseViewModelInjector.injectPreferences(it, prefs) }

        compose.setContent { RemDetailsBottomSheet(model, sheet) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Anna").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(activity.getString(R.string.online)).assertIsDisplayed()
        compose.onNodeWithText(sheet.onlineMessage!!).assertIsDisplayed()
        compose.onNodeWithText("+86-21-5550000").assertIsDisplayed()
        compose.onNodeWithText("anna_vip").assertIsDisplayed()
        assertEquals(0, compose.onAllNodesWithText("anna_wechat").fetchSemanticsNodes().size)

        val channels = (model.playerRelationshipLiveData.value as UiState.Success).data.channels!!
        RemChannelClickAction(channels.first { it.key == "Mobile" }, activity)()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+86-21-5550000", dial.dataString)
        RemChannelClickAction(channels.first { it.key == "Telegram" }, activity)()
        assertEquals("market://details?id=org.telegram.messenger", shadowOf(activity).nextStartedActivity.dataString)
    }
}
