package app.messaging

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import chat.ChatSdkHolder
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.messaging.MessagingStub
import testing.openConversation
import testing.signInConsumer
import testing.waitFor

/** File upload: a picture the consumer sends is put to the file storage stand-in and published to the conversation with its caption; with no socket its message fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadImageTaskTest {

    private val stub = MessagingStub()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val sdk = ChatSdkHolder.getInstance().chatSdk

    @Before
    fun start() {
        stub.start(0)
    }

    @After
    fun stop() {
        stub.stop()
    }

    private fun sendPicture(socketUrl: String = stub.socketUrl("brand9")): () -> MessagingChatMessage? {
        signInConsumer(stub)
        val conversationId = openConversation()
        sdk.brands.setConnectionUrl("brand9", socketUrl)
        val picture = File(context.cacheDir, "photo.png")
        picture.outputStream().use { Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        sdk.sendFile(FileSharingType.IMAGE, "brand9", "brand9", Uri.fromFile(picture).toString(), "my photo", false)
        return { sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, conversationId, -1, -1, -1).singleOrNull()?.getMessagingChatMessage() }
    }

    @Test
    fun pictureIsStoredScaledAndPublished() {
        val message = sendPicture()
        waitFor { message()?.serverSequence == 1 }

        val published = stub.published(sdk.conversations.getOpenConversation("brand9")).single().getAsJsonObject("message")
        val stored = stub.storedFile(published.get("fileId").asString)
        assertEquals(1600, BitmapFactory.decodeByteArray(stored, 0, stored.size).width)
        assertEquals("photo.png", published.get("fileName").asString)
        assertEquals("my photo", message()!!.message)
        assertEquals("my photo", published.get("caption").asString)
    }

    @Test
    fun pictureWithNoSocketFailsItsMessage() {
        val message = sendPicture("ws://127.0.0.1:1/none")
        waitFor { message()?.messageState == MessagingChatMessage.MessageState.ERROR }
        assertEquals(MessagingChatMessage.MessageState.ERROR, message()!!.messageState)
    }
}
