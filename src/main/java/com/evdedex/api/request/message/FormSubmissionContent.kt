package com.evdedex.api.request.message

import content.MessageContent
import org.json.JSONObject

/** A form the consumer submitted: the form's id and the data entered. */
class FormSubmissionContent(private val formId: String, private val formData: String) : MessageContent {
    override fun toJson(): Any = JSONObject().put("formId", formId).put("formData", formData)
}
