package app.elements

import com.evdedex.lp_structured_content.data.model.elements.basic.ElementStyle
import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

/** A button; an outlined one of type "text" is drawn as a link. */
class ButtonElement(json: JSONObject?) : ContentElement(json) {
    val text: String = this.json.getString("title")
    val isOutlined: Boolean = this.json.optJSONObject("style")?.optBoolean("outlined") ?: false
    val style = ElementStyle(this.json.optJSONObject("style"))
    override val accessibilityText: String get() = text

    override fun accept(visitor: BaseViewBuilder) = visitor.visitButton(this)
}
