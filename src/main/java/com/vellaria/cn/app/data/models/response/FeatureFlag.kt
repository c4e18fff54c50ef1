/*
 * Decodes a JSON object whose feature_toggle field holds a nullable FeatureToggle.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlag(
    @SerialName("feature_toggle")
    val featureToggle: FeatureToggle?
)
