package com.vellaria.cn.app

import app.error.ApiError2
import kotlin.jvm.internal.Ref
import logging.AppLogger

/**
 * Logs a fingerprint error and clears the shared result reference.
 */
internal class ClearFingerprintOnError(
    private val result: Ref.ObjectRef<Pair<String, String>?>
) : (ApiError2) -> Unit {
    /**
     * Clearing the reference shows a failure to the caller as null, even after an earlier success.
     */
    fun onFingerprintError(error: ApiError2) {
        AppLogger.error("RegisterFingerPrint: ERROR: " + error)
        result.element = null
    }

    override fun invoke(error: ApiError2) {
        onFingerprintError(error)
    }
}
