package model

import content.ContentData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * An element of structured content, read from its JSON: its type, tooltip, click actions and
 * metadata, the container it sits in, and which of its corners are rounded.
 */
abstract class ContentElement(json: JSONObject?) : ContentData() {
    protected val json: JSONObject = json ?: throw JSONException("Missing element")

    val type: String = this.json.getString("type")
    val accessibilityHint: String = this.json.optString("tooltip")
    open val accessibilityText: String get() = ""
    val actions: List<JSONObject>? = this.json.optJSONObject("click")?.optJSONArray("actions")?.let { array ->
        (0 until array.length()).map { array.getJSONObject(it) }
    }
    val metadata: JSONArray? = this.json.optJSONObject("click")?.optJSONArray("metadata")

    var parentElement: ContentElement? = null

    @JvmField var bottomLeft = true
    @JvmField var topLeft = true
    @JvmField var topRight = true
    @JvmField var bottomRight = true

    fun setCornerFlags(bottomLeft: Boolean, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean) {
        this.bottomLeft = bottomLeft
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomRight = bottomRight
    }
}
