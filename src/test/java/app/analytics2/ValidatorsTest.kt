package app.analytics2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.vellaria.cn.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The field rules that registration and change-password rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorsTest {

    @Test
    fun usernameRulesRunInOrder() {
        assertEquals(R.string.registration_error_username_field_is_blank, "".validateUsername())
        assertEquals(R.string.registration_error_username_not_meet_length, "ab".validateUsername())
        assertEquals(R.string.registration_error_username_invalid_format, "demo_1".validateUsername())
        assertNull("demo1".validateUsername())
    }

    @Test
    fun registerPasswordMayNotHoldTheUsername() {
        assertEquals(R.string.registration_error_password_not_meet_length, "short".validateRegisterPassword("demo"))
        assertEquals(R.string.registration_error_password_invalid, "with space 1".validateRegisterPassword("demo"))
        assertEquals(
            R.string.registration_error_password_cannot_be_same_with_username,
            "xxdemo1234".validateRegisterPassword("demo")
        )
        assertNull("Secret#123".validateRegisterPassword("demo"))
    }

    @Test
    fun changedPasswordChecksFormatBeforeTheOldPassword() {
        assertEquals(R.string.registration_error_password_not_meet_length, "old".validateChangedPassword("demo", "old"))
        assertEquals(
            R.string.old_password_same_with_the_new_password_error_message,
            "Secret#123".validateChangedPassword("demo", "Secret#123")
        )
        assertEquals(
            R.string.new_password_not_same_with_the_confirm_password_error_message,
            "Secret#123".validateNewPassword("Secret#124")
        )
    }

    @Test
    fun errorIdsResolveToTheAppsStrings() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val id = "".validateEmail()!!
        assertEquals(R.string.registration_error_email_invalid_format, id)
        assert(context.getString(id).isNotBlank())
    }
}
