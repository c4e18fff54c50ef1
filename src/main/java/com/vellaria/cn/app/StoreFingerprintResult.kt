package com.vellaria.cn.app

import fingerprint.FingerprintResult
import kotlin.jvm.internal.Ref

/**
 * Stores the two values of a successful fingerprint result in the shared reference.
 */
internal class StoreFingerprintResult(
    private val result: Ref.ObjectRef<Pair<String, String>?>
) : (FingerprintResult) -> Unit {
    /**
     * Overwrites any earlier value. The caller reads the visitor id and request id from the
     * shared reference after this runs.
     */
    fun onFingerprintResult(fingerprint: FingerprintResult) {
        result.element = Pair(fingerprint.visitorId, fingerprint.requestId)
    }

    override fun invoke(fingerprint: FingerprintResult) {
        onFingerprintResult(fingerprint)
    }
}
