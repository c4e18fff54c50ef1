/*
 * Loads several separate pieces of VIP screen data, each kept in its own private MutableLiveData
 * and exposed read-only through a getter. Each fetch method first sets its state to Loading, then
 * launches a coroutine in viewModelScope that calls the repository and replaces that state with
 * Success or Error. The fetches do not depend on each other, and calling one again repeats its
 * Loading-to-result cycle.
 */
package com.vellaria.cn.app.ui.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import com.vellaria.cn.app.base.BaseViewModel
import network.ApiResult
import com.vellaria.cn.app.data.models.HowToEarnContent
import com.vellaria.cn.app.data.models.VipFaqs
import com.vellaria.cn.app.data.models.VipGeneralTerms
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import app.repository.ApiRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * ViewModel for the VIP screen
 */
class VipViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    /**
     * These are set with setValue from viewModelScope, which runs on the main dispatcher, so the
     * writes happen on the main thread.
     */
    private val promotions = MutableLiveData<UiState<List<PlayerPromotions>>>()
    private val generalTerms = MutableLiveData<UiState<VipGeneralTerms>>()
    private val faqs = MutableLiveData<UiState<VipFaqs>>()
    private val faqCount = MutableLiveData<UiState<Int>>()
    private val howToEarn = MutableLiveData<UiState<HowToEarnContent>>()
    
    fun getHowToEarnContent(): LiveData<UiState<HowToEarnContent>> = howToEarn
    fun fetchHowToEarnContent() {
        // Loading is set before the coroutine starts, so observers see it before the request
        // begins.
        howToEarn.value = UiState.Loading(true)
        viewModelScope.launch {
            val ret = apiRepository.getHowToEarnContent()
            // Any result other than Success becomes an Error with no details, so the failure
            // reason is not passed on.
            howToEarn.value = when (ret) {
                is ApiResult.Success -> UiState.Success(ret.data)
                else -> UiState.Error()
            }
        }
    }
    
    fun getPromotions(): LiveData<UiState<List<PlayerPromotions>>> = promotions

    fun fetchPromotions() {
        promotions.value = UiState.Loading(true)
        viewModelScope.launch {
            async {
                // 按 vip 拉取 Promotions
                val vipPage = retrievePromotionsViaPage("vip")
                // A null page is reported as Error; otherwise the page's banners are converted
                // into the promotion list.
                if (vipPage != null) {
                    val list = bannersToPromotions(vipPage.banners)
                    promotions.value = UiState.Success(list)
                } else {
                    promotions.value = UiState.Error()
                }
            }.await()
        }
    }

    fun getVipFaqs(): LiveData<UiState<VipFaqs>> = faqs
    
    fun fetchVipFaqs() {
        faqs.value = UiState.Loading(true)
        viewModelScope.launch {
            val ret = apiRepository.getVipFaqs()
            faqs.value = when (ret) {
                is ApiResult.Success -> UiState.Success(ret.data)
                else -> UiState.Error()
            }
        }
    }
    
    fun getVipFaqsCount(): LiveData<UiState<Int>> = faqCount

    fun fetchVipFaqsCount() {
        faqCount.value = UiState.Loading(true)
        viewModelScope.launch {
            // This requests the full FAQ payload again instead of reusing the value held in faqs.
            val ret = apiRepository.getVipFaqs()
            // A null faq list counts as zero; for example, a list of 3 entries gives Success(3).
            faqCount.value = when (ret) {
                is ApiResult.Success -> UiState.Success(ret.data.faq?.size ?: 0)
                else -> UiState.Error()
            }
        }
    }
    
    fun getVipGeneralTerms(): LiveData<UiState<VipGeneralTerms>> = generalTerms

    fun fetchVipGeneralTerms() {
        generalTerms.value = UiState.Loading(true)
        viewModelScope.launch {
            val ret = apiRepository.getVipGeneralTerms()
            generalTerms.value = when (ret) {
                is ApiResult.Success -> UiState.Success(ret.data)
                else -> UiState.Error()
            }
        }
    }
}
