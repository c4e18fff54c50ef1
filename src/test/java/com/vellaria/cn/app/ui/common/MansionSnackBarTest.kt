package com.vellaria.cn.app.ui.common

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's snack bar shows its text, times out after 5 s, and a close tap stops the timer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MansionSnackBarTest {

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest does not list. */
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private var timeouts = 0
    private var closes = 0

    private fun show() {
        compose.mainClock.autoAdvance = false
        compose.setContent {
            MansionSnackBar(
                visible = true,
                title = "Saved",
                event = PopUpSheetEvent.Click,
                onTimeout = { timeouts++ },
                onCloseButtonClick = { closes++ },
            )
        }
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun timesOutAfterFiveSeconds() {
        show()
        compose.onNodeWithText("Saved").assertIsDisplayed()
        compose.mainClock.advanceTimeBy(3_500)
        assertEquals(0, timeouts)
        compose.mainClock.advanceTimeBy(1_000)
        assertEquals(1, timeouts)
    }

    @Test
    fun closeCancelsThePendingTimeout() {
        show()
        compose.onNodeWithContentDescription("close icon").performClick()
        compose.mainClock.advanceTimeBy(10_000)
        assertEquals(1, closes)
        assertEquals(0, timeouts)
    }
}
