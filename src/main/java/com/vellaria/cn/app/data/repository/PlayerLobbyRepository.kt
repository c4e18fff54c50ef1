/*
 * Wraps the player lobby DAO so callers read stored games as Game models and write games, levels,
 * jackpot values and product names back. Most reads run one DAO query and map each row through
 * GameMapper.toGame. getGamesByFilters instead builds raw SQL over player_lobby_game from a filter
 * map, with optional popularity-first ordering and paging, and runs it through queryGames. Every
 * method carries @WorkerThread, so callers must invoke them off the main thread. The class keeps
 * no state beyond the DAO.
 */
package com.vellaria.cn.app.data.repository

import androidx.annotation.WorkerThread
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.database.PlayerLobbyGameDao
import logging.AppLogger
import mapper.GameMapper
import app.store.entity.PlayerLobbyGame
import app.store.entity.PlayerLobbyLevel
import com.vellaria.cn.app.data.models.response.Game

class PlayerLobbyRepository(private val playerLobbyDao: PlayerLobbyGameDao) {

    /**
     * Removes games only. Levels are cleared separately by clearTags, so dropping both needs both
     * calls.
     */
    @WorkerThread
    suspend fun clearGames() {
        playerLobbyDao.deleteGames()
    }

    @WorkerThread
    suspend fun clearTags() {
        playerLobbyDao.deleteLevels()
    }

    @WorkerThread
    fun getGamesByCategory(categoryName: String?): List<Game> =
        playerLobbyDao.getGamesByCategory(categoryName).map { GameMapper.toGame(it) }

    @WorkerThread
    fun getGamesByProduct(product: String?): List<Game> =
        playerLobbyDao.getGamesByExternalId(product).map { GameMapper.toGame(it) }

    /**
     * Reads the keys "sort", "categoryname" and "productname". Other keys add no condition but
     * still count in the Show All and Popularity checks below. Paging is off unless isPagination
     * is true.
     */
    @WorkerThread
    fun getGamesByFilters(
        mapFilters: Map<String, List<String>?>,
        numberOfItemsPerRequest: Int? = 20,
        requestCount: Int? = 1,
        isPagination: Boolean = false
    ): List<Game> {
        // 检查是否选择了“Show All”
        val isCategoryShowAll = mapFilters.filterValues {
            // True only when exactly one map entry, under any key, holds exactly one value equal
            // to "Show All", ignoring case. The category condition is then skipped, while the
            // product condition still applies.
            it?.filter { value -> value.equals("Show All", true) }?.size == 1
        }.size == 1

        // Uses the same exactly-one test, so {"sort": ["Popularity"]} switches on the
        // popular-first union below.
        val isPopularitySelected = mapFilters.filterValues {
            it?.filter { value -> value.equals("Popularity", true) }?.size == 1
        }.size == 1

        var categoryCondition = ""
        var productCondition = ""
        var orderByClause = " ORDER BY name ASC"
        var orderBy = ""

        // 处理排序条件
        val sort = mapFilters["sort"]?.firstOrNull()
        // A null or unknown sort falls back to ORDER BY id. Popularity orders the non-popular
        // remainder by name.
        orderByClause = when (sort) {
            "Popularity" -> " ORDER BY name ASC"
            "Sort A-Z" -> " ORDER BY name ASC"
            "Sort Z-A" -> " ORDER BY name DESC"
            else -> " ORDER BY id"
        }
        orderBy += orderByClause

        // 处理categoryname和productname等过滤条件
        mapFilters.forEach { (key, values) ->
            if (key == "sort") return@forEach
            // A null or empty list adds no condition, leaving that column unfiltered.
            if (values.isNullOrEmpty()) return@forEach

            if (key == "categoryname" && !isCategoryShowAll) {
                // Both sides are uppercased, so matching ignores case. For example,
                // ["Slots","live"] gives UPPER(categoryname) in ("SLOTS","LIVE").
                categoryCondition += "UPPER($key) in ("
                values.forEachIndexed { index, filter ->
                    val comma = if (index + 1 != values.size) "," else ""
                    // Double quotes inside the value are doubled so it stays one SQL literal
                    categoryCondition += "\"${filter.uppercase().replace("\"", "\"\"")}\"$comma"
                }
                categoryCondition += if (categoryCondition.isNotBlank()) ")" else ""
            }

            // Unlike the category filter, this one is applied even when Show All is selected.
            if (key == "productname") {
                productCondition += "UPPER($key) in ("
                values.forEachIndexed { index, filter ->
                    val comma = if (index + 1 != values.size) "," else ""
                    // Double quotes inside the value are doubled so it stays one SQL literal
                    productCondition += "\"${filter.uppercase().replace("\"", "\"\"")}\"$comma"
                }
                productCondition += if (productCondition.isNotBlank()) ")" else ""
            }
        }

        // 构建查询SQL
        var query = when {
            // GROUP BY tag returns one row per tag, so games sharing a tag appear once.
            categoryCondition.isNotBlank() && productCondition.isBlank() -> {
                "SELECT * FROM player_lobby_game WHERE $categoryCondition GROUP BY tag$orderByClause"
            }

            categoryCondition.isBlank() && productCondition.isNotBlank() -> {
                "SELECT * FROM player_lobby_game WHERE $productCondition GROUP BY tag$orderByClause"
            }

            // Keeps category-matching rows whose tag also appears on any row matching the product
            // filter. The two filters are linked through tag, not required on the same row.
            categoryCondition.isNotBlank() && productCondition.isNotBlank() -> {
                "SELECT * FROM player_lobby_game WHERE $categoryCondition AND tag in (SELECT tag FROM player_lobby_game WHERE $productCondition) GROUP BY tag$orderByClause"
            }

            else -> {
                "SELECT * FROM player_lobby_game GROUP BY tag$orderByClause"
            }
        }

        // 处理popularity排序逻辑
        if (isPopularitySelected) {
            var queryForPopularity = ""

            // Lists the tags that pass the same filters. With no filters, it yields every tag.
            queryForPopularity = when {
                categoryCondition.isNotBlank() && productCondition.isBlank() -> {
                    "SELECT tag FROM player_lobby_game WHERE $categoryCondition GROUP BY tag"
                }

                categoryCondition.isBlank() && productCondition.isNotBlank() -> {
                    "SELECT tag FROM player_lobby_game WHERE $productCondition GROUP BY tag"
                }

                categoryCondition.isNotBlank() && productCondition.isNotBlank() -> {
                    "SELECT tag FROM player_lobby_game WHERE $categoryCondition AND tag in (SELECT tag FROM player_lobby_game WHERE $productCondition) GROUP BY tag"
                }

                else -> {
                    "SELECT tag FROM player_lobby_game"
                }
            }

            // SortOrder 1 takes rows in the 'Popularity' category whose tag passed the filters.
            // SortOrder 2 takes the filtered remainder, leaving out any tag that has a Popularity
            // row, grouped and ordered by the chosen sort. The outer ORDER BY SortOrder puts
            // popular rows first. Rows in the first part are not grouped by tag.
            query = when {
                categoryCondition.isNotBlank() && productCondition.isBlank() -> {
                    "SELECT 1 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE categoryname = 'Popularity' and tag in (${queryForPopularity})) as a UNION ALL SELECT 2 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE ${categoryCondition} AND not tag in (SELECT tag FROM player_lobby_game WHERE categoryname = 'Popularity') GROUP BY tag${orderBy}) as b ORDER BY SortOrder"
                }

                categoryCondition.isBlank() && productCondition.isNotBlank() -> {
                    "SELECT 1 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE categoryname = 'Popularity' and tag in (${queryForPopularity})) as a UNION ALL SELECT 2 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE ${productCondition} AND not tag in (SELECT tag FROM player_lobby_game WHERE categoryname = 'Popularity') GROUP BY tag${orderBy}) as b ORDER BY SortOrder"
                }

                categoryCondition.isNotBlank() && productCondition.isNotBlank() -> {
                    "SELECT 1 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE categoryname = 'Popularity' and tag in (${queryForPopularity})) as a UNION ALL SELECT 2 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE $categoryCondition AND tag in (SELECT tag FROM player_lobby_game WHERE $productCondition) AND not tag in (SELECT tag FROM player_lobby_game WHERE categoryname = 'Popularity') GROUP BY tag$orderBy) as b ORDER BY SortOrder"
                }

                else -> {
                    "SELECT 1 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE categoryname = 'Popularity' and tag in (${queryForPopularity})) as a UNION ALL SELECT 2 as SortOrder, * FROM (SELECT * FROM player_lobby_game WHERE not tag in (SELECT tag FROM player_lobby_game WHERE categoryname = 'Popularity') GROUP BY tag$orderBy) as b ORDER BY SortOrder"
                }
            }
        }

        // 如果需要分页加载，添加LIMIT和OFFSET
        if (isPagination && requestCount != null && numberOfItemsPerRequest != null) {
            // The limit and offset apply to the whole final query, including the union. For
            // example, 20 items with requestCount 3 gives LIMIT 20 OFFSET 40. Page 1 starts at 0.
            query += " LIMIT $numberOfItemsPerRequest OFFSET ${
                if (requestCount == 1) 0 else (requestCount - 1).times(
                    numberOfItemsPerRequest
                )
            }"
        }

        AppLogger.d("getGamesByFilters: query = $query")

        // No bind arguments are passed, because every filter value is already written into the SQL
        // text.
        val supportSQLiteQuery: SupportSQLiteQuery = SimpleSQLiteQuery(query, emptyArray())
        return playerLobbyDao.queryGames(supportSQLiteQuery).map { GameMapper.toGame(it) }
    }

    @WorkerThread
    fun getGamesByName(name: String?): List<Game> =
        playerLobbyDao.searchGamesByName(name).map { GameMapper.toGame(it) }

    @WorkerThread
    fun getAllGames(): List<Game> = playerLobbyDao.getProgressiveGames().map { GameMapper.toGame(it) }

    @WorkerThread
    suspend fun insertGames(games: List<PlayerLobbyGame?>?) {
        // Null elements are dropped before insert. A null list reaches the DAO as null.
        playerLobbyDao.insertGames(playerLobbyGames = games?.filterNotNull())
    }

    @WorkerThread
    suspend fun insertTags(playerLobbyLevels: List<PlayerLobbyLevel>?) {
        // The list is passed unchanged, including null.
        playerLobbyDao.insertLevels(playerLobbyLevels)
    }

    @WorkerThread
    fun clearAll() {
        // Only resets jackpot values through resetJackpotValues. Stored games and levels stay.
        playerLobbyDao.resetJackpotValues()
    }

    @WorkerThread
    fun updateProgressiveJackpot(highestProgressiveJackpotValue: String, increasePerSecond: String, jackpotId: Int) {
        // Passes the three arguments straight to updateJackpot in the same order.
        playerLobbyDao.updateJackpot(highestProgressiveJackpotValue, increasePerSecond, jackpotId)
    }

    @WorkerThread
    fun saveConfigBonus(configBonusName: String, value: String) {
        // Writes through updateProductName, passing configBonusName first and value second.
        playerLobbyDao.updateProductName(configBonusName, value)
    }
}
