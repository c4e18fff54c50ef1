/*
 * Reads the consumer identity from a JWT payload: getOriginalConsumerId takes sub from the nested
 * lp.ext object, while getConsumerUserId takes the top-level sub. Both split the token on dots and
 * Base64-decode the second segment as UTF-8 JSON. Both return an empty string when the token is
 * null or empty, has fewer than three segments, lacks the field, or fails to decode or parse.
 */
package app.support

import android.text.TextUtils
import android.util.Base64
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.FlowTags
import logging.Logger
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * JWT 페이로드에서 컨슈머 ID를 추출하는 유틸리티
 */
object TokenUtils {
    private val TAG: String = "TokenUtils"

    fun getOriginalConsumerId(jwt: String?): String {
        var id = ""

        if (!TextUtils.isEmpty(jwt)) {
            val msg =
                "Getting original consumerId from jwt: " + Logger.mask(jwt)
            Logger.logFlow(TAG, FlowTags.LOGIN, msg)
            val arrayToken = jwt?.split(".")?.toTypedArray()

            if (arrayToken != null && arrayToken.size >= 3) {
                try {
                    // Example: for a.b.c only the segment b is decoded; more than three segments
                    // also pass the size check. Any decoding or JSON exception is logged and
                    // swallowed, leaving id empty.
                    val part = Base64.decode(arrayToken[1], Base64.DEFAULT)
                    val decodedString = String(part, StandardCharsets.UTF_8)

                    val ext = JSONObject(decodedString).optJSONObject("lp.ext")
                    if (ext != null) {
                        id = ext.optString("sub")
                    }
                } catch (ex: Exception) {
                    Logger.logException(
                        TAG, ErrorCode.ERR_000000BA, "Exception while getting original consumer ID from JWT.", ex
                    )
                }
            }
        }
        return id
    }

    fun getConsumerUserId(jwt: String?): String {
        var userId = ""

        if (!TextUtils.isEmpty(jwt)) {
            Logger.logFlow(TAG, FlowTags.LOGIN,
                "getConsumerUserId: Getting original consumerId from jwt: " + Logger.mask(
                    jwt
                )
            )
            val arrayToken = jwt?.split(".")?.toTypedArray()

            if (arrayToken != null && arrayToken.size >= 3) {
                try {
                    val part = Base64.decode(arrayToken[1], Base64.DEFAULT)
                    val decodedString = String(part, StandardCharsets.UTF_8)

                    // optString yields an empty string when sub is absent, so a parsable payload
                    // without sub returns empty rather than failing.
                    userId = JSONObject(decodedString).optString("sub")
                } catch (ex: Exception) {
                    Logger.logException(TAG, ErrorCode.ERR_00000141,
                        "getConsumerUserId: Exception while getting Consumer User ID.",
                        ex)
                }
            }
        }
        return userId
    }
}
