package app.elements

import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

/** A button; an outlined one of type "text" is drawn as a link. */
class ButtonElement(json: JSONObject?) : ContentElement(json) {
    val text: String = this.json.getString("title")
    val isOutlined: Boolean = this.json.optJSONObject("style")?.optBoolean("outlined") ?: false

    override fun accept(visitor: BaseViewBuilder) = visitor.visitButton(this)
}
