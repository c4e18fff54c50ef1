package com.evdedex.messaging.background.filesharing

/** Kinds of file that a conversation shares. */
enum class FileSharingType { IMAGE, VOICE, PDF, DOCX, PPTX, XLSX }
