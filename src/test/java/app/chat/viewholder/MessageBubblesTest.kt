package app.chat.viewholder

import android.app.Application
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evdedex.infra.database.tables.FilesTable
import com.evdedex.messaging.model.MessagingChatMessage
import com.vellaria.cn.app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Chat rendering: markdown text and an agent's document render in their bubbles and are read out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageBubblesTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun bubble(layout: Int) = LayoutInflater.from(context).inflate(layout, null)

    @Test
    fun markdownMessageShowsItsLinksTappable() {
        val holder = MarkdownTextViewHolder(bubble(R.layout.lpmessaging_ui_message_text_bubble))
        holder.s("#md#Read the [terms](https://example.test/terms) first#/md#")

        val text = holder.messageView.text as Spanned
        assertEquals("Read the terms first", text.toString())
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://example.test/terms", link.url)
        assertEquals("terms", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        assertTrue(holder.messageView.movementMethod is LinkMovementMethod)

        holder.w()
        assertEquals("Read the terms first", holder.itemView.contentDescription)
    }

    @Test
    fun agentDocumentShowsItsThumbnailCaptionAndStatus() {
        val holder = ImageFileViewHolder(bubble(R.layout.lpmessaging_ui_agent_file_bubble), MessagingChatMessage.MessageType.AGENT_IMAGE)
        val pdf = File(context.cacheDir, "menu.pdf").apply { writeText("%PDF-1.4") }

        holder.bindFile(null, pdf.path, FilesTable.LoadStatus.COMPLETED, "Menu.PDF")
        holder.bindContent("", false)
        assertEquals(R.drawable.lp_pdf_thumbnail, shadowOf(holder.imageView.drawable).createdFromResId)
        assertEquals(View.INVISIBLE, holder.downloadHandler.captionView.visibility)
        assertEquals(View.GONE, holder.captionView.visibility)

        holder.senderName = "Dana"
        holder.bindContent("Today's menu", false)
        holder.restoreState(Bundle().apply {
            putInt("EXTRA_MESSAGE_STATE", MessagingChatMessage.MessageState.RECEIVED.ordinal)
            putInt("EXTRA_LOAD_STATUS", FilesTable.LoadStatus.DOWNLOADING.ordinal)
        }, null)
        assertEquals(View.VISIBLE, holder.downloadHandler.progressBar.visibility)
        assertEquals("Agent, Dana photo: Today's menu, Received", holder.itemView.contentDescription)
        assertEquals("photo", holder.imageView.contentDescription)
    }
}
