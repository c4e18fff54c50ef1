/*
 * Wraps an optional list of pre-launch messages, null when absent from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class PreLaunchGame(val messages: List<PreLaunchMessage>? = null)
