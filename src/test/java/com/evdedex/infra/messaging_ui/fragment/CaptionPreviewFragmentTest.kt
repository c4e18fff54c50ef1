package com.evdedex.infra.messaging_ui.fragment

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.messaging.ui.IdRes
import com.evdedex.infra.Infra
import com.evdedex.messaging.background.filesharing.FileSharingType
import events.EventBus
import java.io.File
import messaging.ChatSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Caption preview: a picked document is previewed with its name, and send shares it with the caption. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptionPreviewFragmentTest {

    @Test
    fun documentIsPreviewedAndSentWithItsCaption() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Infra.instance.setContext(context)
        val file = File(context.cacheDir, "terms.pdf").apply { writeText("%PDF-1.4") }
        val sent = ArrayList<ChatSdk.OutgoingFile>()
        EventBus.getInstance().subscribe(ChatSdk.OutgoingFile::class.java) { sent.add(it) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CaptionPreviewFragment.newInstance("brand9", Uri.fromFile(file).toString(), 0, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        val name = view.findViewById<TextView>(IdRes.lpui_caption_preview_text)!!
        assertEquals(View.VISIBLE, name.visibility)
        assertEquals("terms.pdf", name.text.toString())
        assertEquals("Send document", fragment.sendTitle)

        view.findViewById<EditText>(IdRes.lpui_enter_message_text)!!.setText("signed copy")
        view.findViewById<View>(IdRes.lpui_enter_message_send)!!.performClick()

        val out = sent.single()
        assertEquals(FileSharingType.PDF, out.type)
        assertEquals("brand9", out.brandId)
        assertEquals("signed copy", out.caption)
        assertEquals(Uri.fromFile(file).toString(), out.uri)
        assertTrue(fragment.fileUploaded)
    }
}
