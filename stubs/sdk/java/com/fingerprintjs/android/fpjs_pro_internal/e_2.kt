// Stand-in for an internal class of the device-fingerprint vendor's Pro SDK (not on Maven Central):
// the one exception object that app.device.ResultResolver throws to leave its parse chain early.
package com.fingerprintjs.android.fpjs_pro_internal

class e_2 private constructor() : Exception(null, null, false, false) {
    companion object {
        @JvmField
        val d = e_2()
    }
}
