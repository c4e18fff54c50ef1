package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.SignUpBonusActivity
import launcher.AppLauncher
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Logs [username] in through MainActivity's login screen, then closes the bonus picker that login
 * opens: it answers as SignUpBonusActivity.navigateBack does, which sends login home.
 */
fun logInPastBonusPicker(main: ActivityScenario<MainActivity>, username: String) {
    AppLauncher.settle(3)
    main.onActivity {
        Screen.type(it, "用户名", username)
        Screen.type(it, "密码", "demo1234")
        Screen.tap(it, "登录")
    }
    AppLauncher.settle(5)
    val bonusIntent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    assertEquals(SignUpBonusActivity::class.java.name, bonusIntent.component?.className)
    main.onActivity {
        shadowOf(it).receiveResult(bonusIntent, Activity.RESULT_OK, Intent().putExtra("shouldHandleDeeplink", true))
    }
    AppLauncher.settle(4)
}

/**
 * Waits on home for the first-time OTP activation prompt that a player's first log-in here gets,
 * then taps [choice] on it ("Activate Now" or "Do It Later").
 */
fun answerOtpPrompt(main: ActivityScenario<MainActivity>, choice: String) {
    val text = waitForText(main, "One-Time Password Login")
    assertTrue(text, text.contains("One-Time Password Login"))
    main.onActivity { Screen.tap(it, choice) }
    AppLauncher.settle(3)
}

/** Lets time run, a second at a time for up to 20 seconds, until [needle] is on screen; returns the screen's text. */
fun waitForText(main: ActivityScenario<MainActivity>, needle: String): String {
    var text = ""
    for (i in 0 until 20) {
        main.onActivity { text = Screen.text(it) }
        if (text.contains(needle)) break
        AppLauncher.settle(1)
    }
    return text
}
