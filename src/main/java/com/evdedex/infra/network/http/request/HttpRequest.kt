package com.evdedex.infra.network.http.request

import app.callback.LoadCallback

/**
 * An HTTP request of the messaging library to its cloud: URL, headers, the certificate pins of its
 * host, a timeout, and the callback that gets the answer's body or the error.
 */
abstract class HttpRequest(val url: String) {
    val headers = LinkedHashMap<String, String>()
    var certificatePins: List<String> = emptyList()
        private set
    var timeoutMillis = 0
        private set
    var callback: LoadCallback<String, Exception>? = null
        private set

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    fun setCertificatePinningKeys(pins: List<String>?) {
        certificatePins = pins ?: emptyList()
    }

    fun setTimeout(millis: Int) {
        timeoutMillis = millis
    }

    fun setCallback(callback: LoadCallback<String, Exception>) {
        this.callback = callback
    }

    abstract fun method(): String
}

class HttpGetRequest(url: String) : HttpRequest(url) {
    override fun method() = "GET"
}

class HttpPostRequest(url: String) : HttpRequest(url) {
    var body: requestbody.JsonRequestBody? = null

    override fun method() = "POST"
}
