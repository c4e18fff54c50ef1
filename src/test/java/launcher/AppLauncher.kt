package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/**
 * The start command: plays the host's part. It starts the backend stand-in, launches MainActivity
 * through the manifest's ApplicationController under Robolectric, then walks the steps given on the
 * command line and after each prints the text on screen and saves a PNG of the window under target/.
 *
 * Steps (each one argument): `wait=SECONDS`, `tap=TEXT`, `type=LABEL:TEXT` (types into the text
 * field whose label or placeholder is LABEL).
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

@RunWith(RobolectricTestRunner::class)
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
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            settle(3)
            show(scenario, "start")
            steps.forEachIndexed { i, step ->
                val (kind, value) = step.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                when (kind) {
                    "wait" -> settle(value.toLong())
                    "tap" -> scenario.onActivity { Screen.tap(top(it), value) }
                    "type" -> {
                        val (label, text) = value.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                        scenario.onActivity { Screen.type(top(it), label, text) }
                    }
                    else -> error("unknown step $step")
                }
                settle(2)
                followStartedActivities(scenario)
                show(scenario, "step${i + 1}")
            }
        }
    }

    private fun show(scenario: ActivityScenario<Activity>, name: String) {
        scenario.onActivity { started ->
            val activity = top(started)
            println("==== $name: ${activity.javaClass.simpleName}, text on screen")
            println(Screen.text(activity))
            val root = activity.window.decorView.rootView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // A dialog is a window of its own, drawn centred over the activity's.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.forEach {
                canvas.save()
                canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
                it.draw(canvas)
                canvas.restore()
            }
            val file = File("target/screen-$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("==== $name: saved ${file.path}")
        }
    }

    /** Activities the launcher started, with the activity that asked and its intent, until they finish. */
    private val opened = mutableListOf<Triple<Activity, Intent, ActivityScenario<Activity>>>()

    /**
     * Starts the activities the app asked for, as the device would (Robolectric only records them),
     * and hands the result of each one that has finished back to the activity that started it.
     */
    private fun followStartedActivities(main: ActivityScenario<Activity>) {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        while (true) {
            val intent = app.nextStartedActivity ?: break
            if (intent.component?.packageName != ApplicationProvider.getApplicationContext<android.content.Context>().packageName) continue
            println("==== the app starts ${intent.component?.shortClassName}")
            var requester: Activity? = null
            main.onActivity { requester = top(it) }
            opened += Triple(requester!!, intent, ActivityScenario.launch<Activity>(intent))
            settle(3)
        }
        opened.toList().forEach { (requester, intent, scenario) ->
            var finished: Activity? = null
            if (scenario.state != Lifecycle.State.DESTROYED) scenario.onActivity { if (it.isFinishing) finished = it }
            val done = finished ?: return@forEach
            opened.removeAll { it.third === scenario }
            val (code, data) = shadowOf(done).resultCode to shadowOf(done).resultIntent
            println("==== ${intent.component?.shortClassName} finished with result $code")
            scenario.close()
            // Only an activity started for a result gets one back.
            main.onActivity { runCatching { shadowOf(requester).receiveResult(intent, code, data) } }
            settle(2)
        }
    }

    /** The activity in front: the one the app started last that is resumed. */
    private fun top(started: Activity): Activity =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull { !it.isFinishing } ?: started

    companion object {
        /** Lets the main looper and the app's background calls run for about [seconds] of app time. */
        fun settle(seconds: Long) {
            repeat((seconds * 4).toInt()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            }
        }
    }
}
