package com.vellaria.cn.app.ui.vip

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import ld.VipViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph
import testing.waitFor

/** The VIP screen's FAQ tab on VipViewModel, built and injected as the graph does (its AppComponent case). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun faqTabCountsTheCmsFaqsAndLoadsThem() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val model = VipViewModelFactory.create(AppGraph.apiRepository(prefs))
        BaseViewModelInjector.injectPreferences(model, prefs)

        // The VIP screen shows the FAQ tab only for a successful count above zero.
        model.fetchVipFaqsCount()
        waitFor { model.getVipFaqsCount().value is UiState.Success }
        val count = model.getVipFaqsCount().value
        assertTrue(count.toString(), count is UiState.Success)
        assertEquals(2, (count as UiState.Success).data)

        model.fetchVipFaqs()
        waitFor { model.getVipFaqs().value is UiState.Success }
        val faqs = model.getVipFaqs().value
        assertTrue(faqs.toString(), faqs is UiState.Success)
        assertEquals("如何升级？", (faqs as UiState.Success).data.faq?.first()?.faqQuestion)
    }
}
