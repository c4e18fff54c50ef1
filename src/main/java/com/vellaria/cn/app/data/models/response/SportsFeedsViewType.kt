/*
 * Bundles a title, an MFeeds object and its match list into one sports list item typed as a grid
 * section.
 */
package com.vellaria.cn.app.data.models.response

// 体育 MFeeds 视图
data class SportsFeedsViewType(
    var title: String? = null,
    var mFeeds: MFeeds? = null,
    var mFeedsMatches: List<MFeedMatch>? = null
) : SportsViewType, ViewType3 {
    /**
     * Stays 102 even when mFeedsMatches is null or empty.
     */
    override val type: Int
        get() = HomeViewType.TYPE_SECTION_GRID

    override fun toString(): String {
        return "ViewTypeSportsMFeeds(title=$title, mFeeds=$mFeeds, mFeedsMatches=$mFeedsMatches)"
    }
}
