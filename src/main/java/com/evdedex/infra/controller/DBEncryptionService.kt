package com.evdedex.infra.controller

/** Holds the key of the library's encrypted message store; clear() forgets it. */
class DBEncryptionService {

    private var key: ByteArray? = null

    @Synchronized
    fun key(): ByteArray = key ?: ByteArray(32).also {
        java.security.SecureRandom().nextBytes(it)
        key = it
    }

    @Synchronized
    fun clear() {
        key = null
    }
}
