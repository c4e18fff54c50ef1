package app.elements

import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

class ImageElement(json: JSONObject?) : ContentElement(json) {
    val url: String = this.json.getString("url")

    override fun accept(visitor: BaseViewBuilder) = visitor.visitImage(this)
}
