package com.evdedex.lp_structured_content.data.model.elements.basic

import android.graphics.Color
import org.json.JSONObject

/**
 * The "style" of a structured-content element: bold, italic, text size ("small", "medium" or
 * "large") and its text, background and border colours (null where the JSON gives none or an
 * unreadable one).
 */
class ElementStyle(json: JSONObject?) {
    val isBold: Boolean = json?.optBoolean("bold") ?: false
    val isItalic: Boolean = json?.optBoolean("italic") ?: false
    val size: String? = json?.optString("size")?.takeIf { it.isNotEmpty() }
    val textColor: Int? = color(json, "color")
    val backgroundColor: Int? = color(json, "background-color")
    val borderColor: Int? = color(json, "border-color")

    private fun color(json: JSONObject?, name: String): Int? =
        json?.optString(name)?.takeIf { it.isNotEmpty() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
