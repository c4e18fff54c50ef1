package app.elements

import model.ContentElement
import org.json.JSONObject
import structured.bubble.BaseViewBuilder

/** A map with a marker at latitude "la" and longitude "lo". */
class MapElement(json: JSONObject?) : ContentElement(json) {
    val latitude: Double = this.json.getDouble("la")
    val longitude: Double = this.json.getDouble("lo")

    override fun accept(visitor: BaseViewBuilder) = visitor.visitMap(this)
}
