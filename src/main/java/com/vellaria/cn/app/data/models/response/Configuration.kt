/*
 * Wraps the entries decoded from a JSON response's required configuration array.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class Configuration(
    val configuration: List<ConfigurationObject>
)
