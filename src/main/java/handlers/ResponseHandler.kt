package handlers

import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the answers of type [getResponseType] to a request: parses one and acts on it. An answer
 * of another type goes to the inner handler for that type, if there is one.
 */
abstract class ResponseHandler<R, T> {
    abstract fun getResponseType(): String?

    @Throws(JSONException::class)
    abstract fun parse(jsonObject: JSONObject): R

    /** Whether the answer was taken care of. */
    abstract fun handle(response: R): Boolean

    open fun getInnerResponseHandler(tag: String?): ResponseHandler<*, *>? = null

    /** The handler for an answer of type [tag]: this one for its own type (or for any, with none), else the inner handler. */
    open fun getResponseByExpectedType(tag: String?): ResponseHandler<*, *>? =
        if (getResponseType() == null || tag == getResponseType()) this else getInnerResponseHandler(tag)

    /** Told when the connection closed before the answer came. */
    open fun onSocketClosed() {}
}
