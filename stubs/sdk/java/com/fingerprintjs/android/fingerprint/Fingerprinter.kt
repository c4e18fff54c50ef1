// Stand-in for the open-source device-fingerprint library's Fingerprinter (not on Maven Central):
// only its signal-set versions, which the app compares.
package com.fingerprintjs.android.fingerprint

abstract class Fingerprinter {

    enum class Version(val intValue: Int) {
        V_1(1),
        V_2(2),
        V_3(3),
        V_4(4),
        V_5(5),
    }
}
