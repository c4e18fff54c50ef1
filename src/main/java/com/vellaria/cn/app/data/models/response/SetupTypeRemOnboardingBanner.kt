/*
 * Setup list item pairing optional relationship data and contents, always reported as the
 * onboarding banner type.
 */
package com.vellaria.cn.app.data.models.response

data class SetupTypeRemOnboardingBanner(
    var playerRelationshipData: PlayerRelationshipData? = null,
    var remContents: RemContents? = null
) : SetupViewType {
    override val type: Int
        get() = SetupViewType.TYPE_ONBOARDING_BANNER
}
