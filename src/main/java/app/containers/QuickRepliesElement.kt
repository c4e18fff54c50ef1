package app.containers

import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

/** Reply chips, "itemsPerRow" to a row. */
class QuickRepliesElement(json: JSONObject?) : ContentElement(json) {
    val itemsPerRow: Int = this.json.optInt("itemsPerRow", 8)
    val items: List<ContentElement> = childElements(this, this.json.getJSONArray("replies"))

    override fun accept(visitor: BaseViewBuilder) = visitor.visitQuickReplies(this)
}
