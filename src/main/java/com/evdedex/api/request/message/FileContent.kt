package com.evdedex.api.request.message

import content.MessageContent
import org.json.JSONObject

/** A file in the file storage that a message event shares: its id there, its name, MIME type and size, and the caption under it. */
class FileContent(
    private val fileId: String,
    private val fileName: String,
    private val mimeType: String,
    private val fileSize: String,
    private val caption: String?,
) : MessageContent {
    override fun toJson(): Any =
        JSONObject().put("fileId", fileId).put("fileName", fileName).put("mimeType", mimeType).put("fileSize", fileSize).put("caption", caption)
}
