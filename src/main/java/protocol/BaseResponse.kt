package protocol

import org.json.JSONObject

/** An answer on the messaging connection: its status code and its body. */
abstract class BaseResponse<B>(json: JSONObject) {
    @JvmField
    val code: Int = json.optInt("code", -1)

    abstract fun getBody(): B
}
