package conversations

import org.json.JSONObject

/**
 * The co-browse metadata of a dialog: the co-browse dialog's id, its session state (INVITED,
 * ACCEPTED, CLOSED), its mode (e.g. VIDEO_CALL), the call link and when the invitation expires
 * ("expires", ms; 0 when it doesn't).
 */
class CoBrowseMetadata(json: JSONObject) {
    @JvmField
    val dialogId: String? = json.optString("dialogId").ifEmpty { null }

    @JvmField
    val sessionState: String? = json.optString("sessionState").ifEmpty { null }

    @JvmField
    val mode: String? = json.optString("mode").ifEmpty { null }

    @JvmField
    var callLink: String? = json.optString("callLink").ifEmpty { null }

    private val expires = json.optLong("expires")

    fun isInvitation() = sessionState == "INVITED"

    fun isExpired() = expires > 0 && expires < System.currentTimeMillis()

    /** The key of the automatic message for the mode and state ("video_call_invited"); its text is the string "cobrowse_" + key. */
    fun getAutomaticMessageKey() = "${mode}_$sessionState".lowercase()

    fun toJson(): JSONObject = JSONObject().put("type", "CoBrowse").put("dialogId", dialogId).put("sessionState", sessionState)
        .put("mode", mode).put("callLink", callLink).put("expires", expires)
}
