package protocol

import org.json.JSONObject

/** An answer whose body is a plain message, such as an error's reason. */
class StringResponse(json: JSONObject) : BaseResponse<String>(json) {
    private val body: String = json.optString("body")

    override fun getBody(): String = body

    override fun toString() = "$code: $body"
}
