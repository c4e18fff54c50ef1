package com.vellaria.cn.app.ui.splash

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.AuthServiceFactory
import app.injection.AuthenticatedClientFactory
import app.injection.LoggingClientFactory
import app.injection.MediaBuilderFactory
import app.injection.MediaRetrofitBuilderFactory
import app.injection.ReportServiceFactory
import app.injection.SyncServiceFactory
import app.injection.SearchServiceFactory
import app.injection.SecureClientFactory
import app.injection.SecureRetrofitBuilderFactory
import app.injection.StorageManagerFactory
import app.injection.TappedDaoFactory
import app.injection.TokenAuthenticatorFactory
import app.injection.UserTappedDatabaseFactory
import app.repository.ApiRepository
import app.repository.MSiteRepository
import app.repository.MobileResourceRepository
import app.repository.UserTappedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/** The splash reads the mobile-resource config from the first config host that answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashJobTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        backend.start(0)
        System.setProperty("app.config.host", backend.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty("app.config.host")
        backend.stop()
    }

    @Test
    fun theConfigComesFromTheStandIn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        val authenticator = TokenAuthenticatorFactory.provideTokenAuthenticator(prefs,
            SearchServiceFactory.provideSearchService(MediaBuilderFactory.provideMediaBuilder(LoggingClientFactory.provideLoggingClient())))
        val repository = ApiRepository(AuthServiceFactory.provideAuthService(MediaRetrofitBuilderFactory.provideMediaRetrofitBuilder(
            AuthenticatedClientFactory.provideAuthenticatedClient(authenticator))), prefs)
        val model = SplashViewModel(
            MobileResourceRepository(SyncServiceFactory.provideSyncService(MediaRetrofitBuilderFactory.provideMediaRetrofitBuilder(LoggingClientFactory.provideLoggingClient()))),
            UserTappedRepository(TappedDaoFactory.provideTappedDao(UserTappedDatabaseFactory.provideUserTappedDatabase(context))),
            repository,
            MSiteRepository(ReportServiceFactory.provideReportService(SecureRetrofitBuilderFactory.provideSecureRetrofitBuilder(
                SecureClientFactory.provideSecureClient(authenticator))), prefs)
        ).also { BaseViewModelInjector.injectPreferences(it, prefs) }

        model.getMobileResource2()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.errorMessage.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val state = model.errorMessage.value
        assertTrue(state.toString(), state is UiState.Success)
        assertEquals(backend.baseUrl() + "/native/app/config/", (state as UiState.Success).data)
        assertTrue(prefs.getMobileResource() != null)
    }
}
