package structured.bubble

import android.content.Context
import android.util.TypedValue
import android.view.View
import app.containers.CarouselElement
import app.containers.QuickRepliesElement
import app.containers.VerticalContainer
import app.elements.ButtonElement
import app.elements.ImageElement
import app.elements.MapElement
import app.elements.TextElement
import content.ContentCallback
import content.ContentListener
import model.ContentElement

/**
 * Visits structured-content elements to build their views. A click on an element hands its actions
 * to the content listener, then tells the content callback.
 */
abstract class BaseViewBuilder(
    @JvmField protected val context: Context,
    @JvmField protected val contentListener: ContentListener?,
    @JvmField protected val containerHost: ContainerHost?,
    @JvmField protected val contentHandler: ContentHandler?,
) {
    /** Takes the width of the built content as a fraction of its container's. */
    fun interface WidthListener {
        fun setWidth(percent: Float)
    }

    @JvmField
    protected val widthListener: WidthListener? = contentHandler?.let { handler -> WidthListener { handler.setPercentWidth(it) } }

    private var contentCallback: ContentCallback? = null

    fun setContentCallback(callback: ContentCallback) {
        contentCallback = callback
    }

    abstract fun visitButton(button: ButtonElement)

    abstract fun visitQuickReplies(element: QuickRepliesElement)

    abstract fun visitMap(map: MapElement)

    abstract fun visitLayout(element: VerticalContainer)

    abstract fun visitCarousel(carousel: CarouselElement)

    abstract fun visitText(text: TextElement)

    abstract fun visitImage(image: ImageElement)

    fun handleButtonAction(actions: List<*>, element: ContentElement) {
        contentListener?.onClick(actions.filterIsInstance<org.json.JSONObject>(), element.metadata)
        contentCallback?.onActionsHandled(element)
    }

    /** The spoken text of a view: its type, label and hint, those given, joined by commas. */
    fun buildAccessibilityText(view: View, type: String, label: String?, hint: String?): String =
        listOf(type, label, hint).filterNot { it.isNullOrEmpty() }.joinToString(", ")

    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
