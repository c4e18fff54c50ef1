package app.elements

import com.evdedex.lp_structured_content.data.model.elements.basic.ElementStyle
import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

class TextElement(json: JSONObject?) : ContentElement(json) {
    val text: String = this.json.getString("text")
    val style = ElementStyle(this.json.optJSONObject("style"))

    override fun accept(visitor: BaseViewBuilder) = visitor.visitText(this)
}
