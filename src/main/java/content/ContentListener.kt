package content

import org.json.JSONArray
import org.json.JSONObject

/** The host's handler of a click on structured content: the element's actions and metadata. */
fun interface ContentListener {
    fun onClick(actions: List<JSONObject>, metadata: JSONArray?)
}
