package app.chat.viewholder

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import chat.ChatSdkHolder
import com.evdedex.infra.database.tables.FilesTable
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.Form
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.infra.utils.EncryptionVersion
import com.squareup.picasso.PicassoProvider
import com.vellaria.cn.app.R
import events.EventBus
import java.io.File
import messaging.ChatSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.messaging.MessagingStub
import testing.openConversation
import testing.signInConsumer
import testing.waitFor

/** Chat rendering: the secure-form, agent link and voice bubbles against the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormLinkVoiceBubblesTest {

    private val stub = MessagingStub()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        stub.start(0)
        signInConsumer(stub)
    }

    @After
    fun stop() = stub.stop()

    private fun bubble(layout: Int) = LayoutInflater.from(context).inflate(layout, null)

    @Test
    fun formInvitationShowsItsStatusAndOpensTheForm() {
        ChatSdkHolder.getInstance().chatSdk.messagingController.formManager.addForm(Form("inv-1", "form-1", openConversation()))
        val opened = ArrayList<ChatSdk.OpenForm>()
        EventBus.getInstance().subscribe(ChatSdk.OpenForm::class.java) { opened.add(it) }

        val holder = FormViewHolder(bubble(R.layout.lpmessaging_ui_agent_form_bubble), "brand9")
        holder.bindContent("""{"formId":"form-1","invitationId":"inv-1","title":"Card details"}""", false)
        assertEquals("Card details", holder.titleView.text.toString())
        assertEquals("Please fill in the secure form", holder.captionView.text.toString())

        holder.formButton.performClick()
        assertEquals(listOf("form-1", "brand9", "inv-1"), opened.map { listOf(it.formId, it.targetId, it.invitationId) }.single())
        assertEquals(View.VISIBLE, holder.progressBar.visibility)

        holder.updateMessageState(MessagingChatMessage.MessageState.SUBMITTED)
        assertEquals("The form was submitted", holder.captionView.text.toString())
        assertEquals(View.GONE, holder.formWrapper.visibility)
    }

    @Test
    fun agentLinkShowsThePagesPreview() {
        val page = stub.publishPage("offer", "Weekend offer", "Double points on Saturday", ByteArray(0))
        Robolectric.setupContentProvider(PicassoProvider::class.java) // as the device creates the manifest's providers
        val holder = AgentUrlViewHolder(bubble(R.layout.lpmessaging_ui_agent_url_bubble), null)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(holder.itemView)

        holder.bindContent("Have a look: $page", true)
        waitFor { holder.imageUrl?.startsWith("http") == true }
        assertEquals("Weekend offer", holder.titleView.text.toString())
        assertEquals("Double points on Saturday", holder.descriptionView.text.toString())
        assertEquals("$page/image", holder.imageUrl)
        assertEquals(View.GONE, holder.progressBar.visibility)
    }

    @Test
    fun playingOneVoiceMessageStopsTheOther() {
        val holders = listOf("a", "b").map { name ->
            val file = File(context.filesDir, "voice-$name.m4a").apply { writeBytes(ByteArray(16)) }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(4000, 0))
            val message = MessagingChatMessage("me", null, 0, "conv", name, MessagingChatMessage.MessageType.CONSUMER,
                MessagingChatMessage.MessageState.READ, EncryptionVersion.NONE)
            VoiceMessageViewHolder(bubble(R.layout.lpmessaging_ui_consumer_voice_bubble), MessagingChatMessage.MessageType.CONSUMER, "brand9").apply {
                updateVoiceMessage(file.path, FilesTable.LoadStatus.COMPLETED, FullMessageRow(message, FileMessage(-1, null, 4000, "voice/${file.name}")))
            }
        }

        // Each clip starts once its player is prepared (the next task); the looper's idle would play it to its end.
        holders[0].playPauseButton.performClick()
        while (!holders[0].playing) shadowOf(Looper.getMainLooper()).runOneTask()
        holders[1].playPauseButton.performClick()
        while (!holders[1].playing) shadowOf(Looper.getMainLooper()).runOneTask()
        assertFalse(holders[0].playing)
        assertEquals(setOf(holders[1]), ChatSdkHolder.getInstance().chatSdk.getVoicePlayer().getPlaybackManager().playing)
        assertEquals("Play", holders[0].playPauseButton.contentDescription)
        assertEquals("Pause", holders[1].playPauseButton.contentDescription)
    }
}
