// Stand-in for the open-source device-fingerprint library's Fingerprinter (not on Maven Central):
// its signal-set versions, which the app compares, and the signals provider that the SDK's
// collectors read.
package com.fingerprintjs.android.fingerprint

import android.content.Context
import com.fingerprintjs.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider

class Fingerprinter(private val context: Context) {

    fun getFingerprintingSignalsProvider(): FingerprintingSignalsProvider = FingerprintingSignalsProvider(context)

    enum class Version(val intValue: Int) {
        V_1(1),
        V_2(2),
        V_3(3),
        V_4(4),
        V_5(5),
    }
}
