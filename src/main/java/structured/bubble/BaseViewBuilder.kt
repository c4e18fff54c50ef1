package structured.bubble

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.containers.CarouselElement
import app.containers.QuickRepliesElement
import app.containers.VerticalContainer
import app.elements.ButtonElement
import app.elements.ImageElement
import app.elements.MapElement
import app.elements.TextElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ElementStyle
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

    /** Clicks on an element's view run its actions; an element without actions takes no clicks. */
    fun applyElementProperties(element: ContentElement, view: View) {
        val actions = element.actions ?: return
        view.setOnClickListener { handleButtonAction(actions, element) }
    }

    /**
     * Bold, italic, size and text colour from the style. A button keeps its background, other
     * text gets the style's background colour.
     */
    fun applyTextStyle(textView: TextView, style: ElementStyle, isButton: Boolean) {
        val typefaceStyle = (if (style.isBold) Typeface.BOLD else 0) or (if (style.isItalic) Typeface.ITALIC else 0)
        textView.setTypeface(textView.typeface, typefaceStyle)
        when (style.size) {
            "small" -> textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            "medium" -> textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            "large" -> textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        style.textColor?.let { textView.setTextColor(it) }
        if (!isButton) style.backgroundColor?.let { textView.setBackgroundColor(it) }
    }

    /** The spoken texts of the views built so far, which a layout takes as its own description. */
    @JvmField
    protected val contentDescription = StringBuilder()

    /**
     * The spoken text of a view: its type, label and hint, those given, joined by commas. It is
     * also added to [contentDescription].
     */
    fun buildAccessibilityText(view: View, type: String, label: String?, hint: String?): String {
        val text = listOf(type, label, hint).filterNot { it.isNullOrEmpty() }.joinToString(", ")
        if (text.isNotEmpty()) {
            if (contentDescription.isNotEmpty()) contentDescription.append(", ")
            contentDescription.append(text)
        }
        return text
    }

    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
