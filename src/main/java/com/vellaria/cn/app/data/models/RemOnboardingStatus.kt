/*
 * Bundles the optional banner flag, relationship data and contents into one serializable value.
 */
package com.vellaria.cn.app.data.models

import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import com.vellaria.cn.app.data.models.response.RemContents
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing JSON key still decodes.
 */
@Serializable
data class RemOnboardingStatus(
    val isRemOnboardingBannerShown: Boolean? = null,
    val playerRelationshipData: PlayerRelationshipData? = null,
    val remContents: RemContents? = null,
)
