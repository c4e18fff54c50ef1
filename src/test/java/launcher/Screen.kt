package launcher

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Reads and works the screen the way a person does, through the Compose semantics tree of the
 * activity's window and of the windows over it (dialogs, sheets, pop-ups), and presses it as a finger
 * does (the compose test rule's Robolectric idling cannot run while the main looper runs on its own
 * thread). Call on the main thread (ActivityScenario.onActivity).
 */
object Screen {
    private fun roots(view: View): List<RootForTest> = when (view) {
        // Laid out first, as the frame a person sees (a lazy list composes its rows in layout).
        is RootForTest -> listOf(view.also { it.measureAndLayoutForTest() })
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays out what changed in every window, as a device's draw pass does each frame (Robolectric draws none). */
    fun layOut() = WindowManagerGlobal.getInstance().getWindowViews().forEach { roots(it) }

    /**
     * The activity's window and the windows opened over it, back to front, each with the point of the
     * screen where its top-left sits (placed by its gravity, as the window manager does).
     */
    fun windows(activity: Activity): List<Pair<View, Rect>> {
        val all = WindowManagerGlobal.getInstance().getWindowViews()
        val screen = activity.window.decorView.let { Rect(0, 0, it.width, it.height) }
        return all.drop(all.indexOf(activity.window.decorView).coerceAtLeast(0)).filter { it.isShown }.map { view ->
            val params = view.layoutParams as? WindowManager.LayoutParams
            val frame = Rect()
            Gravity.apply(params?.gravity ?: 0, view.width, view.height, screen, params?.x ?: 0, params?.y ?: 0, frame)
            view to frame
        }
    }

    /** The nodes of each window, front window first, each with its window's place on the screen. */
    fun nodes(activity: Activity): List<List<Pair<SemanticsNode, Rect>>> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return windows(activity).reversed().map { (view, frame) -> roots(view).flatMap { root -> walk(root.semanticsOwner.rootSemanticsNode).map { it to frame } } }
    }

    private fun words(n: SemanticsNode): String = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).filter { it.isNotBlank() }.joinToString(" | ")

    /** Every piece of text on screen, one line a node, indented by depth. */
    fun text(activity: Activity): String {
        val out = StringBuilder()
        fun walk(n: SemanticsNode, depth: Int) {
            val w = words(n)
            if (w.isNotEmpty()) out.append("  ".repeat(depth)).append(w)
                .append(if (n.config.contains(SemanticsActions.OnClick)) "  [tap]" else "").append('\n')
            n.children.forEach { walk(it, depth + 1) }
        }
        windows(activity).flatMap { roots(it.first) }.forEach { walk(it.semanticsOwner.rootSemanticsNode, 0) }
        return out.toString()
    }

    /**
     * The node with [action] showing exactly [text], else the first whose text holds it: in the front
     * window first (of two in one window, the last if [last]), with its window's place on the screen.
     * For a finger, one that a later node taking taps covers (a sheet's scrim over the page) is left out: the finger would hit that.
     */
    fun find(activity: Activity, text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>, last: Boolean = false) =
        nodes(activity).map { window -> window.filter { it.first.config.contains(action) && !(finger && covered(it.first, window)) }.let { if (last) it.reversed() else it } }.flatten().let { all ->
                all.firstOrNull { n -> words(n.first).split(" | ").any { it.trim() == text } } ?: all.firstOrNull { words(it.first).contains(text) }
            }

    private fun covered(node: SemanticsNode, window: List<Pair<SemanticsNode, Rect>>): Boolean {
        fun inside(n: SemanticsNode?): Boolean = n != null && (n === node || inside(n.parent))
        val centre = node.boundsInWindow.center
        return window.map { it.first }.dropWhile { it !== node }.drop(1)
            .any { it.config.contains(SemanticsActions.OnClick) && !inside(it) && it.boundsInWindow.contains(centre) }
    }

    /**
     * Where frames follow the clock (the start command), a finger: touches work the screen as a
     * person's do. The tests' frames come at once, so a focused field's blinking cursor would never
     * let the looper idle: there the nodes' own actions are called.
     */
    private val finger get() = ShadowChoreographer.isPaused()

    /** Presses the node showing [text] that reacts to a tap, at its centre ([last]: the last of two in one window). */
    fun tap(activity: Activity, text: String, last: Boolean = false) {
        val (node, frame) = find(activity, text, SemanticsActions.OnClick, last) ?: error("nothing to tap shows \"$text\"")
        val centre = node.boundsInWindow.center
        if (finger) press(activity, frame.left + centre.x, frame.top + centre.y) else node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** A finger's touch down and up at ([x], [y]) on the screen. */
    fun press(activity: Activity, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { touch(activity, it, x, y, down) }
    }

    /** One finger event [action] at ([x], [y]) on the screen, of a touch begun at [down]: the front window there, or a modal one over it, gets it. */
    fun touch(activity: Activity, action: Int, x: Float, y: Float, down: Long) {
        val (view, frame) = windows(activity).last { (view, frame) -> frame.contains(x.toInt(), y.toInt()) || modal(view) }
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - frame.left, y - frame.top, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** A window that takes the touches outside it too (a dialog does; a pop-up lets them through). */
    private fun modal(view: View) =
        ((view.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0

    /** Types [text] into the first field whose label, placeholder or text shows [label], pressing it first to focus it. */
    fun type(activity: Activity, label: String, text: String) {
        val (node, frame) = find(activity, label, SemanticsActions.SetText) ?: error("no text field shows \"$label\"")
        if (finger) node.boundsInWindow.center.let { press(activity, frame.left + it.x, frame.top + it.y) }
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        // What was typed shows before the next touch (a button may be enabled by it).
        if (finger) shadowOf(Looper.getMainLooper()).idle()
    }
}
