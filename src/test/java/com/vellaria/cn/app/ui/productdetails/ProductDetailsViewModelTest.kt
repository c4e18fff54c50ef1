package com.vellaria.cn.app.ui.productdetails

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.injection.AuthServiceFactory
import app.injection.AuthenticatedClientFactory
import app.injection.LoggingClientFactory
import app.injection.MediaBuilderFactory
import app.injection.MediaRetrofitBuilderFactory
import app.injection.ReportServiceFactory
import app.injection.SearchServiceFactory
import app.injection.SecureClientFactory
import app.injection.SecureRetrofitBuilderFactory
import app.injection.StorageManagerFactory
import app.injection.TokenAuthenticatorFactory
import app.repository.ApiRepository
import app.repository.MSiteRepository
import app.viewmodel.productdetails.ProductDetailsViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/** The product details sheet's load on ProductDetailsViewModel, built as the graph builds it (case 38). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductDetailsViewModelTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun productDetailsLoadFromTheCms() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val authenticator = TokenAuthenticatorFactory.provideTokenAuthenticator(prefs,
            SearchServiceFactory.provideSearchService(MediaBuilderFactory.provideMediaBuilder(LoggingClientFactory.provideLoggingClient())))
        val repository = ApiRepository(AuthServiceFactory.provideAuthService(MediaRetrofitBuilderFactory.provideMediaRetrofitBuilder(
            AuthenticatedClientFactory.provideAuthenticatedClient(authenticator))), prefs)
        val mSite = MSiteRepository(ReportServiceFactory.provideReportService(SecureRetrofitBuilderFactory.provideSecureRetrofitBuilder(
            SecureClientFactory.provideSecureClient(authenticator))), prefs)
        val model = ProductDetailsViewModelFactory.create(repository, mSite)

        model.loadProductDetails("sportsbook", "sports")
        val deadline = System.currentTimeMillis() + 10_000
        while (model.productDetailsData.value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = model.productDetailsData.value
        assertTrue(state.toString(), state is UiState.Success)
        assertEquals("Game Co", (state as UiState.Success).data.poweredBy)
    }
}
