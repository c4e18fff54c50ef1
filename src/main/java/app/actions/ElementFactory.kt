/*
 * Picks a content element class from a JSON object's "type" field, and tells whether a container
 * object has no children. Both methods catch JSON errors, log them under the one tag and answer
 * null or false instead of throwing.
 */
package app.actions

import content.ContentData
import app.elements.ButtonElement
import app.elements.ImageElement
import app.elements.MapElement
import app.elements.TextElement
import app.containers.CarouselElement
import app.containers.QuickRepliesElement
import app.containers.VerticalContainer
import logging.ActionLog
import org.json.JSONException
import org.json.JSONObject

class ElementFactory {
    companion object {
        private const val LOG_TAG = "ElementParser"

        fun createElement(json: JSONObject?): ContentData? {
            try {
                // A null json gives a null type, which falls to the else branch and yields null. A
                // missing "type" key throws and is caught below.
                val type = json?.getString("type")
                return when (type) {
                    "horizontal", "vertical" -> VerticalContainer(json)
                    "button" -> ButtonElement(json)
                    "image" -> ImageElement(json)
                    "quickReplies" -> QuickRepliesElement(json)
                    "carousel" -> CarouselElement(json)
                    "map" -> MapElement(json)
                    "text" -> TextElement(json)
                    else -> null
                }
            } catch (t: JSONException) {
                ActionLog.e(LOG_TAG, "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $t")
                return null
            }
        }

        fun isEmptyContainer(json: JSONObject?): Boolean {
            if (json != null) {
                try {
                    val type = json.getString("type")
                    // The && short-circuits, so "elements" is read only for the two container
                    // types. {"type":"vertical","elements":[]} gives true; a container lacking
                    // "elements" throws, is logged and gives false.
                    if (("vertical" == type || "horizontal" == type) && json.getJSONArray("elements").length() == 0) {
                        return true
                    }
                } catch (t: JSONException) {
                    ActionLog.e(LOG_TAG, "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $t")
                }
            }
            return false
        }

    }
}
