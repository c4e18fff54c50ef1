package com.vellaria.cn.app.ui.profile

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.LoggingClientFactory
import app.injection.MediaBuilderFactory
import app.injection.ReportServiceFactory
import app.injection.SearchServiceFactory
import app.injection.SecureClientFactory
import app.injection.SecureRetrofitBuilderFactory
import app.injection.StorageManagerFactory
import app.injection.TokenAuthenticatorFactory
import app.prefs.SecurePrefs
import app.repository.ApiRepository
import app.repository.MSiteRepository
import app.viewmodel.profile.OTPProfileViewModelFactory
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph

/**
 * The profile's OTP sheet as AccountProfileScreen opens it: a code is sent for activation (contact
 * verification) or deactivation (player token) and only the right code verifies it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileOtpJobTest {
    private val backend = BackendStub()
    private lateinit var prefs: SecurePrefs
    private lateinit var model: OTPProfileViewModel

    @Before
    fun setUp() {
        backend.start(0)
        prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>())
        prefs.setUrl(backend.baseUrl())
        prefs.setMsiteUrl(backend.baseUrl())
        val repository: ApiRepository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val authenticator = TokenAuthenticatorFactory.provideTokenAuthenticator(prefs,
            SearchServiceFactory.provideSearchService(MediaBuilderFactory.provideMediaBuilder(LoggingClientFactory.provideLoggingClient())))
        val mSite = MSiteRepository(ReportServiceFactory.provideReportService(SecureRetrofitBuilderFactory.provideSecureRetrofitBuilder(
            SecureClientFactory.provideSecureClient(authenticator))), prefs)
        model = OTPProfileViewModelFactory.create(repository, mSite).also { BaseViewModelInjector.injectPreferences(it, prefs) }
    }

    @After
    fun tearDown() = backend.stop()

    private fun <T> settle(data: LiveData<T>): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is UiState.Loading) return value
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun activationCodeIsSentAndOnlyTheRightCodeVerifies() {
        model.resendOTP(isDeactivation = false)
        assertTrue(settle(model.observeContactInfoResult()) is UiState.Success)
        model.verifyOTP("000000", isDeactivation = false)
        assertTrue(settle(model.observeContactVerificationResult()) is UiState.Error)
        model.clearResults()
        model.verifyOTP("1234", isDeactivation = false)
        assertTrue(settle(model.observeContactVerificationResult()) is UiState.Success)
    }

    @Test
    fun deactivationGoesThroughThePlayerToken() {
        model.resendOTP(isDeactivation = true)
        assertTrue(settle(model.observePlayerTokenResult()) is UiState.Success)
        model.verifyOTP("1234", isDeactivation = true)
        assertTrue(settle(model.observePlayerTokenVerifyResult()) is UiState.Success)
    }
}
