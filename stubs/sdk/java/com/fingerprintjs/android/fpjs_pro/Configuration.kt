// Stand-in for the device-fingerprint vendor's Pro SDK configuration (not on Maven Central): the
// API key and the region of the identification service.
package com.fingerprintjs.android.fpjs_pro

class Configuration(val apiKey: String, val region: Region = Region.US) {
    enum class Region { US, EU, AP }
}
