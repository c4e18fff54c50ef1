package launcher

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog

/**
 * Reads and works the screen the way a person does, through the Compose semantics tree of the
 * activity's windows and of the dialogs showing over it (the compose test rule's Robolectric idling
 * cannot run while the main looper runs on its own thread). Call on the main thread (ActivityScenario.onActivity).
 */
object Screen {
    private fun roots(view: View): List<RootForTest> = when (view) {
        // Laid out first, as the frame a person sees (a lazy list composes its rows in layout).
        is RootForTest -> listOf(view.also { it.measureAndLayoutForTest() })
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window, then the dialogs showing over it (a Compose Dialog is a window of its own). */
    private fun roots(activity: Activity): List<RootForTest> = (listOf(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }).flatMap { roots(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return roots(activity).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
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
        roots(activity).forEach { walk(it.semanticsOwner.rootSemanticsNode, 0) }
        return out.toString()
    }

    /** The first node with [action] showing exactly [text] (the last if [last]), else the first whose text holds it. */
    private fun find(activity: Activity, text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>, last: Boolean = false) =
        nodes(activity).filter { it.config.contains(action) }.let { if (last) it.reversed() else it }.let { all ->
            all.firstOrNull { n -> words(n).split(" | ").any { it.trim() == text } } ?: all.firstOrNull { words(it).contains(text) }
        }

    /** Taps the node showing [text] that reacts to a tap ([last]: the last one, e.g. a sheet's button over the page's). */
    fun tap(activity: Activity, text: String, last: Boolean = false) {
        val node = find(activity, text, SemanticsActions.OnClick, last) ?: error("nothing to tap shows \"$text\"")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Types [text] into the first field whose label, placeholder or text shows [label]. */
    fun type(activity: Activity, label: String, text: String) {
        val node = find(activity, label, SemanticsActions.SetText) ?: error("no text field shows \"$label\"")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }
}
