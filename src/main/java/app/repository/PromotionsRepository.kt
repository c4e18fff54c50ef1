/*
 * Stores and reads promotions and promotion categories through PlayerPromotionsDao. Some reads
 * convert stored rows to CMS response models with CmsCategoryMapper, and others return the
 * entities as stored. Deletes and inserts are suspend calls, and the reads block the calling
 * thread.
 */
package app.repository

import androidx.annotation.WorkerThread
import app.database.PlayerPromotionsDao
import app.store.entity.PlayerPromotion
import app.store.entity.PlayerPromotionCategory
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import mapper.CmsCategoryMapper

class PromotionsRepository(private val playerPromotionsDao: PlayerPromotionsDao) {

    @WorkerThread
    suspend fun clearPromotions() {
        playerPromotionsDao.deletePromotions()
    }

    @WorkerThread
    suspend fun deleteAllCategories() {
        playerPromotionsDao.deleteCategories()
    }

    @WorkerThread
    fun getCmsCategories(): List<CmsPromotionsCategory> {
        // Maps each stored category one by one, so an empty table gives an empty list.
        return playerPromotionsDao.getAllCategories().map {
            CmsCategoryMapper.toCmsPromotionsCategory(it)
        }
    }

    @WorkerThread
    fun getPlayerPromotions(): List<PlayerPromotions>? {
        // A null DAO result stays null instead of becoming an empty list.
        return playerPromotionsDao.getAllPromotions()?.map{
            CmsCategoryMapper.toPlayerPromotions(it)
        }
    }

    @WorkerThread
    fun getPromotionsById(id: String?): List<PlayerPromotions>? {
        // The id is used as a category name for the lookup, and a null id is passed to the DAO as
        // is.
        return playerPromotionsDao.getPromotionsByCategoryName(id)?.map{
            CmsCategoryMapper.toPlayerPromotions(it)
        }
    }

    @WorkerThread
    fun getPromotionById(id:Int?):PlayerPromotion?{
        return playerPromotionsDao.getPromotionById(id)
    }

    @WorkerThread
    fun getCategoryById(id:String):PlayerPromotionCategory?{
        return playerPromotionsDao.getCategoryById(id)
    }
    @WorkerThread
    fun getCategoriesByName(name:String):List<PlayerPromotionCategory>{
        return playerPromotionsDao.getCategoriesByName(name)
    }

    @WorkerThread
    fun getCategoriesByType(type:Int):List<CmsPromotionsCategory>?{
        // The type is passed to the DAO as a promotion id, and a null result stays null.
        return playerPromotionsDao.getCategoriesByPromotionId(type)?.map { CmsCategoryMapper.toCmsPromotionsCategory(it) }
    }

    @WorkerThread
    suspend fun savePromotions(playerPromotion: List<PlayerPromotion>?) {
        playerPromotionsDao.insertPromotions(playerPromotion)
    }

    @WorkerThread
    suspend fun insertCategory(category: PlayerPromotionCategory): Long {
        // Returns the Long that the DAO's insert gives back.
        return playerPromotionsDao.insertCategory(category)
    }
}
