package com.evdedex.api.response.model

/** The content type of a message, as the server names it. */
enum class ContentType(val text: String) {
    text_plain("text/plain"),
    hosted_file("hosted/file"),
    forms_secure_submission("forms/secure-submission"),
}
