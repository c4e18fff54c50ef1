package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.messaging.RemoteMessage
import com.vellaria.cn.app.services.MyFirebaseMessagingService
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.BackendStub

/**
 * The start command: plays the host's part. It starts the backend stand-in, launches MainActivity
 * through the manifest's ApplicationController under Robolectric, then walks the steps given on the
 * command line and after each prints the text on screen and saves a PNG of the window under target/.
 *
 * Steps (each one argument): `wait=SECONDS`, `tap=TEXT` (presses the node showing TEXT),
 * `tapat=X,Y` (presses that pixel of the saved PNG), `swipe=X1,Y1,X2,Y2` (drags a finger between
 * those pixels), `type=LABEL:TEXT` (presses the text field whose
 * label or placeholder is LABEL, then types), `push=LINK` (FCM hands the app a new token and a
 * message whose push action is LINK), `restart` (the activities finish; MainActivity starts anew).
 */
fun main(args: Array<String>) {
    // The app runs in Robolectric's sandbox, which loads its own copy of this class: what the host
    // hands on goes through JVM-wide state (system properties, security providers).
    System.setProperty("launch.steps", args.joinToString(";"))
    System.setProperty("robolectric.logging", "stdout")
    val backend = BackendStub()
    val base = "http://127.0.0.1:${backend.start(0)}"
    System.setProperty("app.config.host", base)
    System.setProperty("livechat.url", "$base/livechat")
    val result = try {
        JUnitCore.runClasses(AppLauncher::class.java)
    } finally {
        backend.stop()
    }
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(AppLauncher.Device::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// As on a device, the main looper runs on its own thread: ApplicationController.onCreate posts a
// task that keeps Looper.loop() running inside it, which needs a looper that really loops.
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AppLauncher {
    @Test
    fun start() {
        val steps = System.getProperty("launch.steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent().setClassName(context, "com.vellaria.cn.app.MainActivity")
        // Frames come with the looper's time, as on a device: an endless animation (a spinner) then
        // lets the main looper idle between frames.
        ShadowChoreographer.setPaused(true)
        launch(intent, null)
        // The splash waits 5 s of the app's time before it moves on.
        settle(8)
        show("start")
        steps.forEachIndexed { i, step ->
            val (kind, value) = step.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (kind) {
                "wait" -> settle(value.toLong())
                "tap" -> main(false) { Screen.tap(top(), value) }
                "tapat" -> value.split(",").map { it.trim().toFloat() }.let { (x, y) -> main(false) { Screen.press(top(), x, y) } }
                "swipe" -> value.split(",").map { it.trim().toFloat() }.let { (x1, y1, x2, y2) -> swipe({ step -> main(false) { step(top()) } }, x1, y1, x2, y2) }
                "type" -> {
                    val (label, text) = value.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    main(false) { Screen.type(top(), label, text) }
                }
                "push" -> main { push(value) }
                "restart" -> {
                    main { opened.reversed().forEach { it.first.pause().stop().destroy() } }
                    opened.clear()
                    launch(intent, null)
                    settle(3)
                }
                else -> error("unknown step $step")
            }
            settle(2)
            followStartedActivities()
            show("step${i + 1}")
        }
        main { opened.reversed().forEach { it.first.pause().stop().destroy() } }
    }

    /**
     * Runs [block] on the main thread, at the front of its queue. (A frame's sync barrier holds back
     * what ActivityScenario posts until the clock reaches the next frame; the front is never held.)
     * A finger's steps keep the frames on the clock ([frames] false).
     */
    private fun <T> main(frames: Boolean = true, block: () -> T): T {
        val result = FutureTask {
            // Robolectric waits for an activity's next frame as it drives its lifecycle: frames come at
            // once meanwhile, the pending one first.
            if (frames) ShadowChoreographer.setPaused(false)
            if (frames) ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay())
            try { block() } finally { ShadowChoreographer.setPaused(true) }
        }
        Handler(Looper.getMainLooper()).postAtFrontOfQueue(result)
        return try { result.get() } catch (e: ExecutionException) { throw e.cause!! }
    }

    private fun show(name: String) = main {
        val activity = top()
        println("==== $name: ${activity.javaClass.simpleName}, text on screen")
        println(Screen.text(activity))
        // Robolectric has no browser engine, so a shown web view draws nothing: what it loaded is printed.
        fun webViews(view: View): List<WebView> = if (view is WebView) listOf(view).filter { it.isShown }
            else if (view is ViewGroup) (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) } else emptyList()
        Screen.windows(activity).flatMap { webViews(it.first) }.forEach { web ->
            val html = shadowOf(web).lastLoadData?.let { if (it.encoding == "base64") String(Base64.decode(it.data, 0)) else it.data }
            (web.url ?: html?.replace(Regex("<[^>]*>"), " ")?.replace(Regex("\\s+"), " ")?.trim())?.let { println("==== web page: $it") }
        }
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Each window (a dialog, sheet or pop-up is one of its own) drawn at its place, back to front.
        Screen.windows(activity).forEach { (view, frame) ->
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screen-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("==== $name: saved ${file.path}")
    }

    /** Hands the manifest's FCM service a new token and a data message whose push action is [link], as FCM does. */
    private fun push(link: String) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("launcher-fcm-token")
        service.onMessageReceived(RemoteMessage.Builder("launcher@fcm.googleapis.com")
            .addData("alert", link).addData("com.urbanairship.actions", link).build())
        println("==== push: token launcher-fcm-token, message $link")
    }

    /** Robolectric as a device: it creates the manifest's content providers before Application.onCreate. */
    class Device(test: Class<*>) : RobolectricTestRunner(test) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    /** The activities started, each with the one that asked for it and its intent, until they finish. */
    private val opened = mutableListOf<Triple<ActivityController<Activity>, Activity?, Intent>>()

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, requester: Activity?) = main {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        opened += Triple(Robolectric.buildActivity(type, intent).setup(), requester, intent)
    }

    /**
     * Starts the activities the app asked for, as the device would (Robolectric only records them),
     * prints where an intent for another app goes, and hands the result of each activity that has
     * finished back to the activity that started it.
     */
    private fun followStartedActivities() {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            if (intent.component?.packageName != ApplicationProvider.getApplicationContext<android.content.Context>().packageName) {
                println("==== the app hands to another app: ${intent.action} ${intent.data ?: ""} ${intent.type ?: ""}".trimEnd())
                continue
            }
            val top = main { top() }
            // A single-top activity already in front gets the intent as a new one.
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && top.javaClass.name == intent.component?.className) {
                println("==== the app hands ${intent.component?.shortClassName} in front a new intent")
                main { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top, intent) }
                continue
            }
            println("==== the app starts ${intent.component?.shortClassName}")
            launch(intent, top)
            settle(3)
        }
        opened.filter { it.second != null && it.first.get().isFinishing }.forEach { (controller, requester, intent) ->
            opened.removeAll { it.first === controller }
            main {
                val done = controller.get()
                val (code, data) = shadowOf(done).resultCode to shadowOf(done).resultIntent
                println("==== ${intent.component?.shortClassName} finished with result $code")
                controller.pause().stop().destroy()
                // Only an activity started for a result gets one back.
                runCatching { shadowOf(requester).receiveResult(intent, code, data) }
            }
            settle(2)
        }
    }

    /** The activity in front: the one started last that is resumed. */
    private fun top(): Activity =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull { !it.isFinishing } ?: opened.last().first.get()

    companion object {
        /**
         * A finger put down at ([x1], [y1]), moved to ([x2], [y2]) over ten frames, held there a moment
         * (so nothing flings on) and lifted, each step run on the main thread by [onMain]: a page
         * scrolls with it.
         */
        fun swipe(onMain: ((Activity) -> Unit) -> Unit, x1: Float, y1: Float, x2: Float, y2: Float) {
            val frame = ShadowChoreographer.getFrameDelay()
            var down = 0L
            onMain { down = SystemClock.uptimeMillis(); Screen.touch(it, MotionEvent.ACTION_DOWN, x1, y1, down) }
            (1..10).forEach { i ->
                shadowOf(Looper.getMainLooper()).idleFor(frame)
                onMain { Screen.touch(it, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, down) }
            }
            shadowOf(Looper.getMainLooper()).idleFor(frame.multipliedBy(10))
            onMain { Screen.touch(it, MotionEvent.ACTION_UP, x2, y2, down) }
        }

        /** Lets the main looper and the app's background calls run for about [seconds] of app time. */
        fun settle(seconds: Long) {
            repeat((seconds * 4).toInt()) {
                Thread.sleep(50)
                // Where frames follow the clock (the start command), the clock goes a frame at a time,
                // so that every frame of the 250 ms comes (one idleFor runs at most one), and each
                // frame's changes are laid out.
                val frame = ShadowChoreographer.getFrameDelay()
                if (ShadowChoreographer.isPaused()) repeat((250 / frame.toMillis()).toInt()) {
                    Handler(Looper.getMainLooper()).post { Screen.layOut() }
                    shadowOf(Looper.getMainLooper()).idleFor(frame)
                }
                else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            }
        }
    }
}
