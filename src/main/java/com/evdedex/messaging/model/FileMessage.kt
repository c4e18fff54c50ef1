package com.evdedex.messaging.model

/** The file of a file or voice message: its row in the files table, its preview, its length (ms) and its path in the file storage. */
class FileMessage(private val fileRowId: Long, private val preview: String?, private val duration: Long, private val swiftPath: String?) {
    fun c() = fileRowId

    fun i() = preview

    fun d() = duration

    fun b() = swiftPath
}
