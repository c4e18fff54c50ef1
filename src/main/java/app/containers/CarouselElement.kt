package app.containers

import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

/** Cards shown one page each, "padding" dp apart. */
class CarouselElement(json: JSONObject?) : ContentElement(json) {
    val pageMargin: Int = this.json.optInt("padding")
    val items: List<ContentElement> = childElements(this, this.json.getJSONArray("elements"))

    override fun accept(visitor: BaseViewBuilder) = visitor.visitCarousel(this)
}
