package com.vellaria.cn.app.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.base.BaseViewModelInjector
import app.injection.LoggedInUserDaoFactory
import app.injection.LoggedInUserDatabaseFactory
import app.injection.StorageManagerFactory
import app.injection.TappedDaoFactory
import app.injection.UserTappedDatabaseFactory
import app.repository.LoggedInUserRepository
import app.repository.UserTappedRepository
import app.store.entity.LoggedInUser
import app.store.entity.UserTappedEntity
import com.vellaria.cn.app.ui.login.LogoutViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppGraph
import testing.waitFor

/**
 * LoggedInUserDatabase and UserTappedDatabase as ApplicationModule builds them, read
 * and written through the view model's own calls (BaseViewModel's logged-in user, LogoutViewModel's
 * prompt flags).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDatabasesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun knownUserAndPromptFlagsAreStoredPerUsername() {
        val prefs = StorageManagerFactory.provideStorageManager(context)
        val tapped = UserTappedRepository(TappedDaoFactory.provideTappedDao(UserTappedDatabaseFactory.provideUserTappedDatabase(context)))
        val model = LogoutViewModel(AppGraph.apiRepository(prefs), tapped)
        BaseViewModelInjector.injectPreferences(model, prefs)
        BaseViewModelInjector.injectLoggedInUserRepository(model, LoggedInUserRepository(
            LoggedInUserDaoFactory.provideLoggedInUserDao(LoggedInUserDatabaseFactory.provideLoggedInUserDatabase(context))))

        model.insertUserToLoggedInUser(LoggedInUser(username = "demo", mfaPromptDisplay = false, requestId = "req-1",
            visitorId = "visitor-1", fingerprintFirstLoginDate = "2026-12-01"))
        waitFor { model.hasLoggedInUser("demo") }
        assertFalse(model.hasLoggedInUser("other"))
        assertEquals("req-1", model.getStoredUserDetail("demo"))
        assertEquals("2026-12-01", model.getLoggedInUserToken("demo"))
        assertFalse(model.isUserRemembered("demo"))
        model.updateMfaPromptDisplay("demo", true)
        waitFor { model.isUserRemembered("demo") }
        assertTrue(model.isUserRemembered("demo"))

        runBlocking { tapped.saveUserTapped(UserTappedEntity("demo", primaryButtonTapped = false, remindMeLaterTapped = false)) }
        model.updatePrimaryButtonTapped("demo", true)
        waitFor { model.isPrimaryButtonTapped("demo") }
        assertTrue(model.isPrimaryButtonTapped("demo"))
        assertFalse(model.isRemindMeLaterTapped("demo"))
        model.updateRemindMeLaterTapped("demo", true)
        waitFor { model.isRemindMeLaterTapped("demo") }
        assertTrue(model.isRemindMeLaterTapped("demo"))
        assertFalse(model.isPrimaryButtonTapped("other"))
    }
}
