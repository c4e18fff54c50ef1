/*
 * Decides whether to show a jackpot banner and publishes it, with up to three tiers, through
 * jackpotsLiveData. getJackpots first checks feature toggles and, in internal-only mode, the
 * account profile. It then fetches the jackpots and the banner content in parallel, and for an
 * active jackpot also the player's segments. The banner is published only when its jackpot exists
 * and its marketing segments overlap the player's, and its tiers are ranked by the nested
 * comparator.
 */
package com.vellaria.cn.app.ui.jackpot.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import app.repository.MSiteRepository
import network.ApiResult
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.JackpotBanner
import com.vellaria.cn.app.data.models.response.msite.JackpotTierItem
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class JackpotBannerViewModel(apiRepository: ApiRepository, private val mSiteApiRepository: MSiteRepository) :
    BaseViewModel(apiRepository) {

    private val mutableJackpotsLiveData =
        MutableLiveData<UiState<Pair<JackpotBanner, List<JackpotTierItem>?>>>()

    val jackpotsLiveData: LiveData<UiState<Pair<JackpotBanner, List<JackpotTierItem>?>>>
        get() = mutableJackpotsLiveData

    fun getJackpots() {
        if (featureToggle()?.isInHouseProgressiveJackpotsEnabled() != true) {
            return
        }

        // A null internal-only flag returns early, true requires an internal account, and only
        // false lets every account through.
        if (featureToggle()?.isInHouseProgressiveJackpotInternalOnly() != false) {
            if (featureToggle()?.isInHouseProgressiveJackpotInternalOnly() != true) {
                return
            }
            if (getAccountProfile()?.isInternalAccount != true) {
                return
            }
        }

        // Both requests start before either is awaited, so they run concurrently, and each result
        // is checked only after both finish.
        viewModelScope.launch {
            val deferredJackpotsMSiteApi = async { mSiteApiRepository.fetchJackpot() }
            val deferredJackpotBannerCms = async { apiRepository.getJackpotBanner() }
            val jackpotResult = deferredJackpotsMSiteApi.await()
            val jackpotBannerResult = deferredJackpotBannerCms.await()
            
            if (jackpotResult is ApiResult.Success && jackpotBannerResult is ApiResult.Success) {
                val jackpots = jackpotResult.data.data
                val jackpotBanner = jackpotBannerResult.data
                // A null jackpot list, or one with no jackpot marked Active, posts Error.
                if (jackpots?.any { it.jackpotStatus == "Active" } == true) {
                    // Load user's segment
                    val deferredMarketingSegmentIdsMSiteApi = async { mSiteApiRepository.fetchPlayerSegments() }
                    val segmentIdsResult = deferredMarketingSegmentIdsMSiteApi.await()
                    // A failed segment call ends the coroutine without posting anything, so
                    // observers keep their previous state.
                    val segmentIdList = when (segmentIdsResult) {
                        is ApiResult.Success -> segmentIdsResult.data.data?.segmentIds
                        else -> return@launch // Skip if error
                    }
                    val marketingSegmentIdList = jackpotBanner.marketingSegmentIdList
                    val p = jackpots.firstOrNull() { it.id == jackpotBanner.jackpotId }
                    // If the banner's jackpot is absent or no segment matches, nothing is posted
                    // either.
                    if (p != null && !marketingSegmentIdList.isNullOrEmpty() && !segmentIdList.isNullOrEmpty() && marketingSegmentIdList.any { segmentIdList.contains(it) }) {
                        if (p.jackpotTiers.isNullOrEmpty()) {
                            // With no tiers, the jackpot amount is written onto the banner object
                            // itself and the tier list is posted as null.
                            jackpotBanner.jackpotAmount = p.jackpotAmount
                            mutableJackpotsLiveData.value = UiState.Success(Pair(jackpotBanner, null))
                        } else {
                            // Keeps the three highest-ranked tiers, or fewer if fewer exist.
                            val tiers = p.jackpotTiers?.sortedWith(JackpotTierComparator())?.take(3)
                            mutableJackpotsLiveData.value = UiState.Success(Pair(jackpotBanner, tiers))
                        }
                    }
                } else {
                    mutableJackpotsLiveData.value = UiState.Error()
                }
            } else {
                mutableJackpotsLiveData.value = UiState.Error()
            }
        }
    }


    // Orders tiers by achievable prize (the smaller of pool and max win), highest first
    private class JackpotTierComparator : Comparator<JackpotTierItem> {
        override fun compare(o1: JackpotTierItem, o2: JackpotTierItem): Int {
            // For example, a pool of 80 with a max win of 50 gives 50, a pool of 80 with no max
            // win gives 80, and a null pool with a max win of 50 gives 50.
            val achievable1 =
                o1.maxWinningAmount?.let { o1.tierPrizePool?.coerceAtMost(it) } ?: o1.tierPrizePool ?: o1.maxWinningAmount
            val achievable2 =
                o2.maxWinningAmount?.let { o2.tierPrizePool?.coerceAtMost(it) } ?: o2.tierPrizePool ?: o2.maxWinningAmount

            // The arguments are swapped to sort in descending order, and a tier with neither value
            // ranks as 0.0.
            return (achievable2 ?: 0.0).compareTo(achievable1 ?: 0.0)
        }

    }
}
