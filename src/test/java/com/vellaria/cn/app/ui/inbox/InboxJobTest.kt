package com.vellaria.cn.app.ui.inbox

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.prefs.SecurePrefs
import app.repository.ApiRepository
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph

/** The inbox message sheet's view model, as the graph builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InboxJobTest {
    private val backend = BackendStub()
    private lateinit var prefs: SecurePrefs
    private lateinit var repository: ApiRepository

    @Before
    fun setUp() {
        backend.start(0)
        prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>())
        prefs.setUrl(backend.baseUrl())
        repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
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

    private fun unreadCount(): Int? =
        (runBlocking { repository.getUnreadMessageCount() } as ApiResult.Success).data.recordCount

    private fun messageIds(): List<Int?> =
        (runBlocking { repository.getMessages(1000, 1) } as ApiResult.Success).data.messages.orEmpty().map { it.id }

    @Test
    fun theMessageSheetMarksAMessageReadAndDeletesIt() {
        val model = app.viewmodel.inbox.MessageViewModelFactory.create(repository)
        BaseViewModelInjector.injectPreferences(model, prefs)
        val unread = unreadCount()!!

        model.markMessageRead(3004)
        assertTrue(settle(model.updateMessageState()) is UiState.Success)
        assertEquals(unread - 1, unreadCount())

        model.deleteMessage(3004)
        assertTrue(settle(model.deleteMessageState()) is UiState.Success)
        assertFalse(messageIds().contains(3004))
    }
}
