package app.elements

import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

class TextElement(json: JSONObject?) : ContentElement(json) {
    val text: String = this.json.getString("text")

    override fun accept(visitor: BaseViewBuilder) = visitor.visitText(this)
}
