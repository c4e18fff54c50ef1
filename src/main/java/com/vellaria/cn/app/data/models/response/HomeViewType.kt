/*
 * Defines the integer view-type codes 100 to 105 for home list sections, plus a getType contract
 * through which implementers report their code.
 */
package com.vellaria.cn.app.data.models.response

interface HomeViewType {
    companion object {
        const val TYPE_SECTION_WITH_TWO_ROWS = 100    // 两行分区视图
        const val TYPE_SECTION_WITH_THREE_ROWS = 101  // 三行分区视图
        const val TYPE_SECTION_GRID = 102            // 网格分区视图
        const val TYPE_GAME_PROVIDERS = 103          // 游戏提供商视图
        const val TYPE_RECENTLY_PLAYED_GAMES =  104   // 最近玩过的游戏视图
        const val TYPE_PROMOTIONS = 105              // 促销视图
    }
    /**
     * Implementers return one of the companion codes above.
     */
    fun getType(): Int
}
