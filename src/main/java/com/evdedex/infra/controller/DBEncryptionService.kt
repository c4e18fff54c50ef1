package com.evdedex.infra.controller

import com.evdedex.infra.utils.EncryptionVersion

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

    companion object {
        /** The encryption that newly written message values get. */
        @JvmStatic
        fun currentVersion(): EncryptionVersion = EncryptionVersion.VERSION_1
    }
}
