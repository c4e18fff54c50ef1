package com.evdedex.messaging.background.filesharing

/** Kinds of file that a conversation shares. */
enum class FileSharingType {
    IMAGE, VOICE, PDF, DOCX, PPTX, XLSX;

    companion object {
        /** The document type that a file name's extension names, if any. */
        @JvmStatic
        fun k(fileName: String): FileSharingType? =
            entries.firstOrNull { it != IMAGE && it != VOICE && fileName.substringAfterLast('.').equals(it.name, ignoreCase = true) }
    }
}
