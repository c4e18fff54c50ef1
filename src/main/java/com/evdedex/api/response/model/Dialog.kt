package com.evdedex.api.response.model

import com.evdedex.api.response.types.DialogType
import conversations.CoBrowseMetadata
import org.json.JSONObject

/**
 * A dialog of a conversation: its id ("dialogId"), its type ("dialogType"), whether it is open
 * ("state": OPEN), when its metadata last changed ("metaDataLastUpdateTs") and, for a co-browse
 * dialog, its co-browse metadata (the "metadata" entry of type "CoBrowse").
 */
class Dialog(json: JSONObject) {
    @JvmField
    val dialogId: String = json.optString("dialogId")

    @JvmField
    val dialogType: DialogType? = DialogType.values().firstOrNull { it.name == json.optString("dialogType") }

    @JvmField
    val isOpen: Boolean = json.optString("state") == "OPEN"

    @JvmField
    val metaDataLastUpdateTs: Long = json.optLong("metaDataLastUpdateTs", -1L)

    @JvmField
    val coBrowseMetadata: CoBrowseMetadata? = json.optJSONArray("metadata")?.let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.optString("type") == "CoBrowse" }
    }?.let { CoBrowseMetadata(it) }
}
