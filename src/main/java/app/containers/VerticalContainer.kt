package app.containers

import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

/**
 * A "vertical" or "horizontal" layout of elements, with its border style ("border", "borderLess"
 * or "dropShadow"), whether its elements are separated, and the width percentages of a horizontal
 * one.
 */
class VerticalContainer(json: JSONObject?) : ContentElement(json) {
    val isVertical: Boolean = type == "vertical"
    val style: String = this.json.optString("border")
    val isSeparated: Boolean = this.json.optBoolean("separator", true)
    val weights: List<Int> = this.json.optJSONArray("percentages")?.let { array -> (0 until array.length()).map { array.getInt(it) } } ?: emptyList()
    val items: List<ContentElement> = childElements(this, this.json.getJSONArray("elements"))

    override fun accept(visitor: BaseViewBuilder) = visitor.visitLayout(this)
}
