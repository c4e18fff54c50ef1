package com.vellaria.cn.app.ui.promotions

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.injection.StorageManagerFactory
import app.viewmodel.promotions.PromotionsDetailsViewModelFactory
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import java.time.Duration
import testing.AppGraph

/** The promotion details' opt-in button (OptInAction) on PromotionsDetailsViewModel, built as the graph builds it (case 39). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromotionOptInTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun optInMovesThePromotionToOptedIn() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val model = PromotionsDetailsViewModelFactory.create(repository)

        OptInAction(mutableStateOf("WELCOME100"), model)()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.getOptInState.value !is UiState.Success && model.getOptInState.value !is UiState.Error &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertTrue(model.getOptInState.value.toString(), model.getOptInState.value is UiState.Success)
        val promotions = runBlocking { repository.getPlayerPromotions("zh-cn") }
        val welcome = (promotions as ApiResult.Success).data.promotions!!.first { it.promotionId == 201 }
        assertEquals(1, welcome.promotionStatus)
    }
}
