/*
 * Response model pairing an onboarding asset with a list of languages, plus a helper that flattens
 * every language's currency codes into one list.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LanguageList(
    @SerialName("onboarding_asset")
    val onboardingAsset: String? = null,

    @SerialName("language_list")
    val languageList: List<Language>? = null
) {
    /**
     * Order follows languages, then their currencies, and duplicates stay, so codes [A, B] and [B]
     * give [A, B, B].
     */
    fun getCurrencyList(): ArrayList<String> {
        val currencyList = ArrayList<String>()
        // A null language list or null currencies add nothing, so the result can be empty but
        // never null.
        languageList?.forEach { language ->
            language.currencies?.let { currencies ->
                currencyList.addAll(currencies.mapNotNull { it.currencyCode })
            }
        }
        return currencyList
    }
}
