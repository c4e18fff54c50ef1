package com.evdedex.infra.utils

/** How a stored message value is encrypted; rows keep the ordinal. */
enum class EncryptionVersion {
    NONE,
    VERSION_1,
}
