package app.messaging

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import chat.ChatSdkHolder
import com.evdedex.infra.Infra
import com.evdedex.infra.database.tables.FilesTable
import files.DownloadFileRequest
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import messaging.ChatSdk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.messaging.MessagingStub
import testing.signInConsumer

/** File download: a shared file is fetched from the file storage stand-in through a temporary URL (over HTTP, or from the socket) and saved; one it does not hold, or a URL answer that is not JSON, fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadFileTaskTest {

    private val stub = MessagingStub()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        stub.start(0)
        Infra.instance.setContext(context)
    }

    @After
    fun stop() {
        stub.stop()
    }

    @Test
    fun fileIsDownloadedThroughItsTemporaryUrl() {
        ChatSdkHolder.getInstance().chatSdk.authenticationManager
            .setAuthConfig("brand9", ChatSdk.AuthConfig("app", null, mapOf("fileSharing" to stub.baseUrl())))
        download(fromPath = true)
    }

    @Test
    fun fileIsDownloadedThroughTheUrlTheSocketGives() {
        signInConsumer(stub)
        download(fromPath = false)
    }

    @Test
    fun aFileTheStorageDoesNotHoldFails() {
        signInConsumer(stub)
        assertEquals(FilesTable.LoadStatus.FAILED, download(fromPath = false, stored = false).loadStatus)
    }

    @Test
    fun aUrlAnswerThatIsNotJsonFailsTheDownload() {
        MockWebServer().use { service ->
            service.enqueue(MockResponse().setBody("<html>maintenance</html>"))
            ChatSdkHolder.getInstance().chatSdk.authenticationManager
                .setAuthConfig("brand9", ChatSdk.AuthConfig("app", null, mapOf("fileSharing" to service.url("/").toString())))
            assertEquals(FilesTable.LoadStatus.FAILED, download(fromPath = true, stored = false).loadStatus)
        }
    }

    private fun download(fromPath: Boolean, stored: Boolean = true): DownloadFileTask {
        val pdf = "%PDF-1.4 menu".toByteArray()
        if (stored) stub.storeFile("brand9", "menu.pdf", pdf)
        val request = DownloadFileRequest("brand9", "conv-1", "ev-1", -1, "files/menu.pdf", stub.baseUrl(), DownloadFileRequest.Settings(null))

        val done = CountDownLatch(1)
        var saved: String? = null
        val task = object : DownloadFileTask(request) {
            override fun writeFile(file: ByteArray): String =
                File(context.cacheDir, "menu.pdf").apply { writeBytes(file) }.path
        }
        task.setListener(object : DownloadFileListener {
            override fun onReadyToDownload() {}

            override fun onFailed(task: DownloadFileTask, exception: Throwable) = done.countDown()

            override fun onDownloaded(filePath: String) {
                saved = filePath
                done.countDown()
            }
        })
        task.requestUrl(fromPath)

        assertTrue(done.await(10, TimeUnit.SECONDS))
        if (!stored) return task
        assertEquals(FilesTable.LoadStatus.COMPLETED, task.loadStatus)
        assertEquals("/storage/brand9/menu.pdf", task.localPath)
        assertArrayEquals(pdf, File(saved!!).readBytes())
        return task
    }
}
