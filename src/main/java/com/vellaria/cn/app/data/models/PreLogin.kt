/*
 * Serializable login credentials with a remember-me flag; no field has a default, so decoding
 * needs all three.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PreLogin(
    val username: String,
    val password: String,
    val isRememberMe: Boolean
)
