package requestbody

import org.json.JSONObject

/** A JSON body of an HTTP request. */
class JsonRequestBody(private val json: JSONObject) {
    val contentType = "application/json"

    fun text() = json.toString()
}
