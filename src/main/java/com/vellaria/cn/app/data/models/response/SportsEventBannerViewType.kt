/*
 * Holds a titled World Cup banner as a sports list item and reports the two-row section code as
 * its type.
 */
package com.vellaria.cn.app.data.models.response

// 世界杯横幅
data class SportsEventBannerViewType(
    var title: String? = null,
    var eventBanner: WorldCupBanner? = null
) : SportsViewType, ViewType3 {
    /**
     * Shares code 100 with two-row sections, so this value alone does not separate them.
     */
    override val type: Int
        get() = HomeViewType.TYPE_SECTION_WITH_TWO_ROWS

    override fun toString(): String {
        return "ViewTypeSportsEventBanner(title=$title, eventBanner=$eventBanner)"
    }
}
