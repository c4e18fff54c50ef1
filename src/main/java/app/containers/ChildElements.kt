package app.containers

import app.actions.ElementFactory
import model.ContentElement
import org.json.JSONArray
import org.json.JSONException

/** The elements of a container's array, each parsed by [ElementFactory] and told its parent. */
internal fun childElements(parent: ContentElement, array: JSONArray): List<ContentElement> =
    (0 until array.length()).map { index ->
        val child = ElementFactory.createElement(array.getJSONObject(index)) as? ContentElement
            ?: throw JSONException("Invalid element at $index")
        child.parentElement = parent
        child
    }
