package example

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.auth.failure.AuthFailure
import app.callback.LoadCallback
import app.chat.viewholder.AgentUrlViewHolder
import app.chat.viewholder.FormViewHolder
import app.chat.viewholder.ImageFileViewHolder
import app.chat.viewholder.MarkdownTextViewHolder
import app.chat.viewholder.VoiceMessageViewHolder
import app.consumer.Consumer
import app.messaging.DownloadFileTask
import app.messaging.DownloadFileListener
import app.messaging.ui.IdRes
import app.messaging.ui.SdkController
import app.request.NewConversationRequest
import app.request.ResolveConversationRequest
import app.request.SubscribeExConversationsRequest
import chat.ChatSdkHolder
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.database.tables.FilesTable
import com.evdedex.infra.messaging_ui.fragment.CaptionPreviewFragment
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.commands.tasks.SubscriptionManager
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.Form
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.network.http.IncaGetConversationsListRequest
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import com.vellaria.cn.app.R
import conversation.response.ConversationResponseModel
import events.EventBus
import files.DownloadFileRequest
import initialization.SdkCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.KeyStore
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listener.api.StateListener
import listener.api.UserInfo
import messaging.ChatSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import setup.InfraConfig
import store.ConversationStore
import stubs.messaging.MessagingStub
import testing.waitFor

/**
 * The messaging library used as a caller would, against the messaging cloud stand-in
 * (stubs/messaging): start Infra, sign a consumer in, request a conversation, send two texts and a
 * file, take in an agent's text, link and file, resolve the conversation, read the conversation
 * history, and render the agent's messages through the view holders. Every request goes over the
 * library's socket to the stand-in, which answers it.
 * Run: mvn -q -B test -Dtest=MessagingExample (it prints each step).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagingExample {

    private val stub = MessagingStub()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        stub.start(0)
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("messaging", stub.certificate()) }
        val file = File.createTempFile("trust", ".p12").apply { outputStream().use { trust.store(it, "trust".toCharArray()) } }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "trust")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    @After
    fun stop() {
        stub.stop()
        listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType").forEach { System.clearProperty(it) }
    }

    private fun <T> await(block: (CountDownLatch, (T) -> Unit) -> Unit): T {
        val done = CountDownLatch(1)
        var value: T? = null
        block(done) { value = it; done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Test
    fun chat() {
        // 1. Start the library for the brand and sign the consumer in.
        Infra.instance.init(context, InfraConfig("brand9", "5.9.0"), object : SdkCallback() {
            override fun getUserInfo(): UserInfo? = null

            override fun start() = println("Infra started, SDK ${Infra.instance.getSdkVersion()}")
        })
        Infra.instance.getLoggos().initialize("brand9", stub.baseUrl(), emptyList())
        val params = LPAuthenticationParams().setUserId("player7").setAuthToken("code")
        val consumer = await<Consumer?> { _, done ->
            Infra.instance.getConsumerManager().startAuthentication(params, stub.baseUrl(), "app", emptyList(), null, object : StateListener {
                override fun onUpdate(consumer: Consumer) = done(consumer)

                override fun onFailure(failure: AuthFailure) = done(null)

                override fun onChange(old: Consumer, newT: Consumer) = done(newT)
            })
        }!!
        println("Consumer ${consumer.consumerId} signed in for ${consumer.originalConsumerId}")

        val sdk = ChatSdkHolder.getInstance().chatSdk
        sdk.authenticationManager.setAuthConfig("brand9", ChatSdk.AuthConfig("app", params,
            mapOf("msgHist" to stub.historyDomain(), "fileSharing" to stub.baseUrl())))
        sdk.brands.setConnectionUrl("brand9", stub.socketUrl("brand9"))

        // 2. Request a conversation: the library sends the request's frame on the brand's socket and
        //    hands the server's answer to the request's handler, which keeps the brand's open conversation.
        val request = NewConversationRequest(sdk, "req-1", "brand9", null, null)
        EventBus.getInstance().post(request)
        waitFor { sdk.conversations.getOpenConversation("brand9") == request.newConversationId }
        val conversationId = sdk.conversations.getOpenConversation("brand9")!!
        println("Conversation $conversationId opened")

        // 3. Send two texts to the brand: each goes to its open conversation, and the server's answer
        //    gives it its sequence. Then a file with a caption from the caption preview.
        val files = ArrayList<ChatSdk.OutgoingFile>()
        EventBus.getInstance().subscribe(ChatSdk.OutgoingFile::class.java) { files.add(it) }
        val text = "#md#Hello, please read the [terms](https://example.test/terms)#/md#"
        sdk.sendMessage("brand9", "brand9", text, null)
        sdk.sendMessage("brand9", "brand9", "Is anyone there?", null)
        val rows = { sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, conversationId, -1, -1, -1) }
        val sent = { rows().map { it.getMessagingChatMessage() } }
        waitFor { sent().all { it.serverSequence > 0 } }
        sent().forEach { println("Sent \"${it.message}\": sequence ${it.serverSequence}") }
        val picture = File(context.cacheDir, "statement.png").apply { outputStream().use { Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Picasso's own content provider gives it the context on a device; here the caller does.
        Picasso.setSingletonInstance(Picasso.Builder(context).build())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val preview = CaptionPreviewFragment.newInstance("brand9", Uri.fromFile(picture).toString(), 0, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, preview).commitNow()
        preview.requireView().findViewById<EditText>(IdRes.lpui_enter_message_text)!!.setText("my statement")
        preview.requireView().findViewById<View>(IdRes.lpui_enter_message_send)!!.performClick()
        println("File ${files.single().uri} (${files.single().caption})")
        //    The picture goes to the file storage through an upload URL from the socket, then is published.
        waitFor { sent().size == 3 && sent().all { it.serverSequence > 0 } }
        val upload = stub.published(conversationId).last().getAsJsonObject("message")
        println("Uploaded ${upload.get("fileName").asString} to ${upload.get("fileId").asString} (${stub.storedFile(upload.get("fileId").asString).size} bytes, " +
            "${upload.get("mimeType").asString}, caption \"${upload.get("caption").asString}\"): \"${sent().last().message}\" sequence ${sent().last().serverSequence}")
        assertEquals(listOf(1, 2, 3), sent().map { it.serverSequence })

        // 3b. An agent takes the conversation: the library asks for the agent's profile, which fetchAgent gives.
        EventBus.getInstance().post(SubscribeExConversationsRequest(ConversationStore(), 0, consumer.consumerId, "req-sub", "brand9"))
        waitFor { stub.assignAgent(conversationId, "agent-7") }
        val agent = { SdkController().fetchAgent("agent-7"); sdk.messagingController.agentDataHolder.getAgentData() }
        waitFor { agent()?.d != null }
        println("Agent agent-7: ${agent()!!.d} ${agent()!!.e} (${agent()!!.r}, employee ${agent()!!.q})")

        // 3c. The agent writes a text, a link and a file: the library subscribed the conversation's dialog
        //     when it opened, stores each event the server pushes there as the agent's message (a file's
        //     caption as its text, with the file) and broadcasts the dialog's first one.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) =
                println("Broadcast ${intent.action}: success ${intent.getBooleanExtra(SubscriptionManager.SUCCESS_KEY, false)}")
        }, IntentFilter(SubscriptionManager.COMPLETED_EVENT_ACTION + conversationId))
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val page = stub.publishPage("weekend-offer", "Weekend offer", "Double points on every game this Saturday", png)
        stub.storeFile("brand9", "receipt.png", ByteArrayOutputStream().also { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        waitFor { stub.writeAsAgent(conversationId, "agent-7", "#md#Your statement is on its way, see our [terms](https://example.test/terms)#/md#", null) > 0 }
        stub.writeAsAgent(conversationId, "agent-7", "Our offer: $page", null)
        stub.writeAsAgent(conversationId, "agent-7", "Your receipt", "receipt.png")
        val fromAgent = { rows().filter { it.getMessagingChatMessage().originatorId == "agent-7" } }
        waitFor { fromAgent().size == 3 }
        shadowOf(Looper.getMainLooper()).idle() // the broadcast's turn on the main thread
        fromAgent().forEach { row -> with(row.getMessagingChatMessage()) { println("Received from $originatorId: $messageType \"$message\" sequence $serverSequence${row.i()?.let { ", file ${it.b()}" } ?: ""}") } }
        val (agentText, agentLink, agentFile) = fromAgent()
        //     The shared file comes from the file storage through a temporary URL that the socket gives.
        val download = { eventId: String, path: String ->
            await<String> { _, done ->
                object : DownloadFileTask(DownloadFileRequest("brand9", conversationId, eventId, -1, path,
                    sdk.accounts.getServiceDomain("brand9", "fileSharing")!!, DownloadFileRequest.Settings(null))) {
                    override fun writeFile(file: ByteArray) = File(context.cacheDir, path.substringAfterLast('/')).apply { writeBytes(file) }.path
                }.apply {
                    setListener(object : DownloadFileListener {
                        override fun onReadyToDownload() {}

                        override fun onFailed(task: DownloadFileTask, exception: Throwable) = done("${exception.message}")

                        override fun onDownloaded(filePath: String) = done(filePath)
                    })
                }.requestUrl(false)
            }
        }
        val receipt = download(agentFile.getMessagingChatMessage().eventId!!, agentFile.i()!!.b()!!)
        println("Downloaded the agent's file to $receipt (${File(receipt).length()} bytes)")

        // 3d. Render the agent's link with its page's preview (the page is on the stand-in); and, as a caller
        //     hands them in, an agent's secure-form invitation in the open conversation (the form opened), and
        //     two voice messages, played one after the other.
        sdk.messagingController.formManager.addForm(Form("inv-7", "card-form", conversationId))
        EventBus.getInstance().subscribe(ChatSdk.OpenForm::class.java) { println("Form opened: ${it.formId} (invitation ${it.invitationId}) for ${it.targetId}") }
        val formBubble = FormViewHolder(LayoutInflater.from(context).inflate(R.layout.lpmessaging_ui_agent_form_bubble, null), "brand9")
        formBubble.bindContent("""{"formId":"card-form","invitationId":"inv-7","title":"Card details"}""", false)
        val shown = { v: View -> if (v.visibility == View.VISIBLE) "shown" else "hidden" }
        println("Form bubble: \"${formBubble.titleView.text}\" \"${formBubble.captionView.text}\", button ${shown(formBubble.formButton)}")
        formBubble.formButton.performClick()
        println("Form bubble after the tap: button ${shown(formBubble.formButton)}, progress ${shown(formBubble.progressBar)}")

        val linkBubble = AgentUrlViewHolder(LayoutInflater.from(context).inflate(R.layout.lpmessaging_ui_agent_url_bubble, null), null)
        Robolectric.setupContentProvider(PicassoProvider::class.java) // as the device creates the manifest's providers
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().setContentView(linkBubble.itemView)
        linkBubble.bindContent(agentLink.getMessagingChatMessage().message, true)
        // Picasso hands its images on in batches, 200 ms apart: the device's time goes on while we wait.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); linkBubble.previewImage.visibility == View.VISIBLE }
        println("Link bubble: \"${linkBubble.messageView.text}\", preview \"${linkBubble.titleView.text}\" / \"${linkBubble.descriptionView.text}\" / ${linkBubble.siteNameView.text}, image ${linkBubble.imageUrl} ${shown(linkBubble.previewImage)}")

        val voices = listOf("hello", "thanks").map { name ->
            val audio = File(context.filesDir, "$name.m4a").apply { writeBytes(ByteArray(64)) }
            // The device's decoder: each recording lasts 3 s.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.path), ShadowMediaPlayer.MediaInfo(3000, 0))
            val message = MessagingChatMessage(consumer.consumerId, null, System.currentTimeMillis(), conversationId, name,
                MessagingChatMessage.MessageType.CONSUMER, MessagingChatMessage.MessageState.READ, EncryptionVersion.NONE)
            VoiceMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.lpmessaging_ui_consumer_voice_bubble, null),
                MessagingChatMessage.MessageType.CONSUMER, "brand9").apply {
                updateVoiceMessage(audio.path, FilesTable.LoadStatus.COMPLETED, FullMessageRow(message, FileMessage(-1, null, 3000, "voice/$name.m4a")))
            }
        }
        waitFor { voices.all { it.durationText.visibility == View.VISIBLE } }
        val voiceState = { voices.joinToString { "${it.durationText.text} ${it.playPauseButton.contentDescription ?: "Play"}" } }
        // A clip starts once its player is prepared (the looper's next task); idling would play it to its end.
        voices[0].playPauseButton.performClick()
        while (!voices[0].playing) shadowOf(Looper.getMainLooper()).runOneTask()
        println("Voice bubbles after playing the first: ${voiceState()}")
        voices[1].playPauseButton.performClick()
        while (!voices[1].playing) shadowOf(Looper.getMainLooper()).runOneTask()
        println("Voice bubbles after playing the second: ${voiceState()}")

        // 4. Resolve the conversation, then read the history of the consumer's closed conversations.
        val resolved = await<String> { _, done ->
            EventBus.getInstance().post(ResolveConversationRequest("brand9", conversationId).apply {
                setResultCallback(object : LoadCallback<String, Throwable> {
                    override fun onSuccess(result: String) = done(result)

                    override fun onError(error: Throwable) = done("$error")
                })
            })
        }
        println("Resolved: $resolved; closed: ${sdk.isConversationClosed(conversationId)}")
        val now = System.currentTimeMillis()
        val history = await<List<ConversationResponseModel>> { _, done ->
            IncaGetConversationsListRequest(sdk, "brand9", now - 7 * 86_400_000L, now, 0,
                object : LoadCallback<ArrayList<ConversationResponseModel>, Exception> {
                    override fun onSuccess(result: ArrayList<ConversationResponseModel>) = done(result)

                    override fun onError(error: Exception) = done(emptyList())
                }).execute()
        }
        println("History: ${history.map { "${it.conversationId} ${it.state} agents ${it.participants.agentIds.toList()}" }}")
        assertEquals(conversationId, history.single().conversationId)
        //    A text sent now is not published to the closed conversation: the server refuses it (as it refuses
        //    a download of a file it does not hold), and the publish's timeout (40 s of the device's clock) fails it.
        sdk.sendMessage("brand9", "brand9", "Anyone still there?", null)
        println("Download of a file the storage does not hold: ${download("", "/storage/brand9/lost.pdf")}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        val late = { sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, "brand9", -1, -1, -1).last().getMessagingChatMessage() }
        waitFor { late().messageState == MessagingChatMessage.MessageState.ERROR }
        println("Sent after resolving \"${late().message}\" to ${late().dialogId}: ${late().messageState}")

        // 5. Render the agent's text and file through the view holders.
        val textBubble = MarkdownTextViewHolder(LayoutInflater.from(context).inflate(R.layout.lpmessaging_ui_message_text_bubble, null))
        textBubble.s(agentText.getMessagingChatMessage().message)
        val fileBubble = ImageFileViewHolder(LayoutInflater.from(context).inflate(R.layout.lpmessaging_ui_agent_file_bubble, null),
            agentFile.getMessagingChatMessage().messageType)
        fileBubble.bindFile(null, receipt, FilesTable.LoadStatus.COMPLETED, File(receipt).name)
        fileBubble.bindContent(agentFile.getMessagingChatMessage().message, false)
        fileBubble.updateAccessibility()
        println("Rendered: \"${textBubble.messageView.text}\" and \"${fileBubble.itemView.contentDescription}\"")
    }
}
