/*
 * Serializable response with status, message and a Boolean data flag, all nullable.
 */
package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfoResponse(
    val status:Int?=null,
    val message:String?=null,
    val data:Boolean?=null

)
