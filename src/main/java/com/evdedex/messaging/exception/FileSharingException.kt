package com.evdedex.messaging.exception

/** A file the consumer shares can't be made ready to upload (e.g. its picture can't be read). */
class FileSharingException(message: String) : Exception(message)
