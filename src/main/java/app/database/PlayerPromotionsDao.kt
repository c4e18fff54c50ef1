package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.store.entity.PlayerPromotion
import app.store.entity.PlayerPromotionCategory

@Dao
interface PlayerPromotionsDao {
    /**
     * A promotion with an existing key replaces the stored one entirely.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPromotions(promotions: List<PlayerPromotion>?)

    /**
     * Returns the new row id, or -1 when a category with the same key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCategory(category: PlayerPromotionCategory): Long

    @Query("SELECT * FROM player_promotions")  // Match table name
    fun getAllPromotions(): List<PlayerPromotion>?

    @Query("SELECT * FROM player_promotions where promotionId = :promotionId ")
    fun getPromotionById(promotionId: Int?): PlayerPromotion?

    @Query("SELECT * FROM player_promotions_category")  // Match table name
    fun getAllCategories(): List<PlayerPromotionCategory>

    @Query("SELECT * from player_promotions_category WHERE id = :id")
    fun getCategoryById(id: String): PlayerPromotionCategory?

    @Query("DELETE FROM player_promotions")  // Match table name
    suspend fun deletePromotions()

    @Query("DELETE FROM player_promotions_category")  // Match table name
    suspend fun deleteCategories()

    /**
     * A category is returned when the promotion's comma-separated categories text lists its id.
     */
    @Query("SELECT * from player_promotions_category c WHERE EXISTS (SELECT 1 FROM player_promotions WHERE promotionId = :id AND ',' || REPLACE(categories, ' ', '') || ',' LIKE '%,' || c.id || ',%')")
    fun getCategoriesByPromotionId(id: Int): List<PlayerPromotionCategory>?

    @Query("SELECT * from player_promotions_category WHERE name = :name")
    fun getCategoriesByName(name: String): List<PlayerPromotionCategory>

    /**
     * A promotion matches when its comma-separated categories text lists the category id. GROUP BY
     * keeps one row per promotion.
     */
    @Query("SELECT * FROM player_promotions P INNER JOIN (SELECT * FROM player_promotions_category) C ON ',' || REPLACE(P.categories, ' ', '') || ',' LIKE '%,' || C.id || ',%' AND C.name = :name GROUP BY P.promotionId")
    fun getPromotionsByCategoryName(name: String?): List<PlayerPromotion>?
}
