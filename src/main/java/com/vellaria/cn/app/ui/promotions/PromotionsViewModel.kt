/*
 * Backs the promotions screen by loading promotion categories into a LiveData state and by
 * filtering, converting and ordering promotions read from the player promotion repository. A
 * category load sets Loading(true), and when the coroutine finishes it sets Loading(false) and
 * then either Success or Error. The category filter and the promotion helpers read the
 * repository's current contents, so their results depend on what it holds at call time. Banner
 * bytes stay in an in-memory map for as long as the view model lives.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.PromotionCategoryItem
import mapper.CmsCategoryMapper
import kotlinx.coroutines.launch
import network.ApiResult

class PromotionsViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    // Banner images kept in memory by promotion id, so a banner shown again needs no download.
    private val imageCache = mutableMapOf<Int, ByteArray>()

    fun getCachedImage(promotionId: Int): ByteArray? = imageCache[promotionId]

    fun cacheImage(promotionId: Int, imageData: ByteArray) {
        imageCache[promotionId] = imageData
    }

    private val _categoriesState =
        MutableLiveData<UiState<List<PromotionCategoryItem>>>()
    fun getCategoriesLiveData(): LiveData<UiState<List<PromotionCategoryItem>>> = _categoriesState

    fun loadPromotionCategories() {
        // Uses value rather than postValue, so this must be called on the main thread.
        _categoriesState.value = UiState.Loading(true)
        viewModelScope.launch {
            when (val res = apiRepository.getPromotionCategories()) {
                is ApiResult.Success -> {
                    _categoriesState.value = UiState.Loading(false)
                    // Keeps "all" in any case, and other categories only when the repository holds
                    // a promotion for them; a null name is looked up as an empty string, and a
                    // null list yields an empty Success.
                    _categoriesState.value = UiState.Success(res.data.categoriesList?.filterNotNull()?.filter { cat ->
                        if (cat?.name?.lowercase() == "all") return@filter true
                        playerPromotionRepository.getPromotionsById(cat?.name ?: "").orEmpty()
                            .isNotEmpty()
                    }.orEmpty())
                }

                else -> {
                    _categoriesState.value = UiState.Loading(false)
                    _categoriesState.value = UiState.Error()
                }
            }
        }
    }

    /**
     * Only the check for "all" ignores case; any other name goes to the repository unchanged.
     */
    fun getPromotionsByCategory(name: String = "all"): List<PlayerPromotions>? =
        if (name.equals("all", ignoreCase = true)) playerPromotionRepository.getPlayerPromotions()
        else playerPromotionRepository.getPromotionsById(name)

    fun cmsCategoriesFor(id: Int): List<CmsPromotionsCategory>? =
        playerPromotionRepository.getCategoriesByType(id)

    /**
     * Skips ids the repository has no category for and categories the mapper turns into null, and
     * keeps input order; a null list gives an empty result.
     */
    fun toCmsCategories(categories: List<String>?): List<CmsPromotionsCategory> {
        val result = mutableListOf<CmsPromotionsCategory>()
        categories?.forEach { id ->
            playerPromotionRepository.getCategoryById(id)?.let { category ->
                CmsCategoryMapper.toCmsPromotionsCategory(category)?.let {
                    result.add(it)
                }
            }
        }
        return result
    }

    fun filterByStatus(promotions: List<PlayerPromotions>?): List<PlayerPromotions>? {
        // Keeps a promotion when its aggregated status is 1, 2 or 5 and its promotion status is 1,
        // 3 or null; for example, 2 with null is kept, and 3 is dropped.
        val playerCatStatus = listOf(1, 2, 5)
        val promoStatus = listOf(1, 3)
        return promotions?.filter { promo ->
            val mainStatus = promo.iCoreAggregatedBonusStatus
            val promStatus = promo.promotionStatus
            mainStatus in playerCatStatus && (promStatus in promoStatus || promStatus == null)
        }
    }

    fun orderPromotions(sortOrder: List<Int?>?): List<PlayerPromotions> {
        val all =
            getPromotionsByCategory()?.filter { promo ->
                val mainStatus = promo.iCoreAggregatedBonusStatus
                val promStatus = promo.promotionStatus
                // Unlike filterByStatus, a null promotion status passes here only for aggregated
                // status 5 with recommended set to true.
                val isVisibleByMain = mainStatus in listOf(1, 2, 5) && promStatus in listOf(1, 3)
                val isWinningWithRecommended =
                    mainStatus == 5 && promStatus == null && promo.recommended == true

                isVisibleByMain || isWinningWithRecommended  // 满足任一条件就保留
            }.orEmpty()
        if (sortOrder.isNullOrEmpty()) return all
        // Maps each id to its position in sortOrder; for a repeated id, associate keeps the last
        // position.
        val ranking = sortOrder.withIndex().associate { it.value to it.index }
        // compareBy puts ids with no position first, and the sort is stable; for example, order
        // [7, 3] turns ids 3, 9, 7 into 9, 7, 3.
        return all.sortedWith(compareBy { ranking[it.promotionId] })
    }

}
