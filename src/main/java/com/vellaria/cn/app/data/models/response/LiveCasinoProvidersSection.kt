/*
 * Live casino providers section pairing an optional title with a LiveCasinoProductsList list, both
 * null by default; its type is 103.
 */
package com.vellaria.cn.app.data.models.response

data class LiveCasinoProvidersSection(
    var title: String? = null,
    var providers: List<LiveCasinoProductsList>? = null
) : CasinoViewType {
    override val type: Int get() {
        return 103
    }

    override fun toString(): String {
        return "ViewTypeLiveCasinoProviders(title=$title, providers=$providers)"
    }
}
