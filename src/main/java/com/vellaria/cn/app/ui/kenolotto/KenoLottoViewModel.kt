/*
 * Loads the data for a keno and lotto screen from ApiRepository and publishes each piece as a
 * UiState through its own LiveData, so the UI observes promotions, jackpots, keno games, lotto
 * games, latest results, latest winners and local lottery data separately. Each public get method
 * launches a coroutine in viewModelScope and calls private suspend helpers that turn any
 * non-Success ApiResult into null. The public methods then map that null to UiState.Error.
 * getJackpotKenoLottoGames is the central path: it fetches three draw types and merges their
 * results, then fills the jackpot, keno and lotto game lists with draw times and marketing jackpot
 * amounts before emitting them.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import network.ApiResult
import app.repository.ApiRepository
import com.vellaria.cn.app.base.GameLauncherViewModel
import com.vellaria.cn.app.data.models.response.DrawResult
import com.vellaria.cn.app.data.models.response.Jackpot
import com.vellaria.cn.app.data.models.response.KenoLotto
import com.vellaria.cn.app.data.models.response.LatestResult
import com.vellaria.cn.app.data.models.response.LatestWinnersResponse
import com.vellaria.cn.app.data.models.response.MarketingJackpots
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.TCGLocalLottery
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The constructor parameter is not a property here, so the helpers below reach apiRepository as a
 * member inherited from GameLauncherViewModel.
 */
class KenoLottoViewModel(apiRepository: ApiRepository) : GameLauncherViewModel(apiRepository) {
    private val promotionsLiveData = MutableLiveData<UiState<List<PlayerPromotions>>>()
    private val jackpotLiveData = MutableLiveData<UiState<Jackpot>>()
    private val latestResultsLiveData = MutableLiveData<UiState<List<LatestResult>>>()
    /**
     * These three draw results are overwritten on every call to getJackpotKenoLottoGames and stay
     * null when their request fails.
     */
    private var shortDrawResult: DrawResult? = null
    private var longDrawResult: DrawResult? = null
    private var veryShortDrawResult: DrawResult? = null
    private val kenoLiveData = MutableLiveData<UiState<KenoLotto>>()
    /**
     * Holds a different payload from kenoLiveData even though the type is the same: getLotto fills
     * it from the summary endpoint and it is exposed as lottoState.
     */
    private val kenoLottoLiveData = MutableLiveData<UiState<KenoLotto>>()
    private val latestWinnersLiveData = MutableLiveData<UiState<LatestWinnersResponse>>()
    /**
     * The map can be null while the lottery is present, because a failed maintenance request does
     * not turn the state into an error.
     */
    private val tcgLotteryLiveData =
        MutableLiveData<UiState<Pair<TCGLocalLottery?, Map<String, Boolean>?>>>()

    val promotionsState: LiveData<UiState<List<PlayerPromotions>>>
        get() = promotionsLiveData

    val jackpotState: LiveData<UiState<Jackpot>>
        get() = jackpotLiveData

    val latestResultsState: LiveData<UiState<List<LatestResult>>>
        get() = latestResultsLiveData

    val kenoState: LiveData<UiState<KenoLotto>>
        get() = kenoLiveData

    val lottoState: LiveData<UiState<KenoLotto>>
        get() = kenoLottoLiveData

    val latestWinnersState: LiveData<UiState<LatestWinnersResponse>>
        get() = latestWinnersLiveData

    val tcgLotteryState: LiveData<UiState<Pair<TCGLocalLottery?, Map<String, Boolean>?>>>
        get() = tcgLotteryLiveData

    fun getPromotions() {
        viewModelScope.launch {
            promotionsLiveData.value = UiState.Loading(true)
            // The async block is awaited at once, so the coroutine suspends until the page
            // promotions are loaded and mapped.
            async {
                val promotionObj = retrievePromotionsViaPage("kenolotto")
                if (promotionObj != null) {
                    promotionsLiveData.value = UiState.Success(bannersToPromotions(promotionObj.banners))
                } else {
                    promotionsLiveData.value = UiState.Error()
                }
            }.await()
        }
    }

    fun getJackpotKenoLottoGames() {
        viewModelScope.launch {
            jackpotLiveData.value = UiState.Loading()
            kenoLiveData.value = UiState.Loading()
            kenoLottoLiveData.value = UiState.Loading()
            latestResultsLiveData.value = UiState.Loading()
            // Each draw request is awaited before the next async starts, so short, long and
            // veryShort run one after another, not in parallel.
            val shortDraw = async { getDrawsAndLatestResults("short") }
            shortDrawResult = shortDraw.await()
            val longDraw = async { getDrawsAndLatestResults("long") }
            longDrawResult = longDraw.await()
            val veryShortDraw = async { getDrawsAndLatestResults("veryShort") }
            veryShortDrawResult = veryShortDraw.await()

            // Results are merged in the order short, long, veryShort; the state is Error only when
            // all three requests failed or returned no results.
            val latestResults = arrayListOf<LatestResult>()
            shortDrawResult?.results?.let { latestResults.addAll(it) }
            longDrawResult?.results?.let { latestResults.addAll(it) }
            veryShortDrawResult?.results?.let { latestResults.addAll(it) }
            if (latestResults.isEmpty()) {
                latestResultsLiveData.value = UiState.Error()
            } else {
                latestResultsLiveData.value = UiState.Success(latestResults)
            }
            // These four requests also run one at a time, and none of the game states below is
            // emitted until all of them return.
            val jackpot = getJackpot()
            val keno = getKeno()
            val lotto = getLotto()
            val kenoLottoJackpotResult = getMarketingJackpots()

            // Draw times come from the short draws first, falling back to the long draws
            if (jackpot == null) {
                jackpotLiveData.value = UiState.Error()
            } else {
                // A game whose name matches no marketing jackpot's externalGameId, or any game
                // when that request failed, gets a null amount. For example, if game X has no
                // short draw but a long draw with time T, its drawTime becomes T. The veryShort
                // draws are not consulted here.
                jackpot.jackpotGames?.forEach { jackpotGame ->
                    jackpotGame.jackpotAmount =
                        kenoLottoJackpotResult?.marketingJackpots?.find { jackpot -> jackpot.externalGameId == jackpotGame.gameName }?.amount
                    val short = shortDrawResult?.draws?.find { it.gameName == jackpotGame.gameName }
                    jackpotGame.drawTime =
                        short?.drawTime ?: (longDrawResult?.draws?.find { it.gameName == jackpotGame.gameName })?.drawTime
                }
                jackpotLiveData.value = UiState.Success(jackpot)
            }
            if (keno == null) {
                kenoLiveData.value = UiState.Error()
            } else {
                // Keno games receive only draw times; unlike the jackpot and lotto games, they get
                // no marketing amount.
                keno.games?.forEach { game ->
                    val short = shortDrawResult?.draws?.find { it.gameName == game.gameName }
                    game.drawTime =
                        short?.drawTime ?: (longDrawResult?.draws?.find { it.gameName == game.gameName })?.drawTime
                }
                kenoLiveData.value = UiState.Success(keno)
            }
            if (lotto == null) {
                kenoLottoLiveData.value = UiState.Error()
            } else {
                // Lotto games take both the matched marketing amount, stored in kenoLottoAmount,
                // and a draw time chosen by the same rule as above.
                lotto.games?.forEach { game ->
                    game.kenoLottoAmount =
                        kenoLottoJackpotResult?.marketingJackpots?.find { it.externalGameId == game.gameName }?.amount
                    val short = shortDrawResult?.draws?.find { it.gameName == game.gameName }
                    game.drawTime =
                        short?.drawTime ?: (longDrawResult?.draws?.find { it.gameName == game.gameName })?.drawTime
                }
                kenoLottoLiveData.value = UiState.Success(lotto)
            }
        }
    }

    /**
     * Like every private fetch helper below, this returns the payload only for ApiResult.Success
     * and otherwise returns null, so the caller cannot tell one failure from another.
     */
    private suspend fun getJackpot(): Jackpot? {
        val apiResult = apiRepository.getJackpot()
        return if (apiResult is ApiResult.Success) {
            apiResult.data
        } else {
            null
        }
    }

    private suspend fun getKeno(): KenoLotto? {
        val apiResult = apiRepository.getKenoLottoDraws()
        return if (apiResult is ApiResult.Success) {
            apiResult.data
        } else {
            null
        }
    }

    private suspend fun getLotto(): KenoLotto? {
        val apiResult = apiRepository.getKenoLottoSummary()
        return if (apiResult is ApiResult.Success) {
            apiResult.data
        } else {
            null
        }
    }

    /**
     * drawType is passed straight to the repository; the values used in this class are short, long
     * and veryShort.
     */
    private suspend fun getDrawsAndLatestResults(drawType: String): DrawResult? {
        val apiResult = apiRepository.getDrawResult(drawType)
        return if (apiResult is ApiResult.Success) {
            apiResult.data
        } else {
            null
        }
    }

    private suspend fun getMarketingJackpots(): MarketingJackpots? {
        val apiResult = apiRepository.getMarketingJackpots()
        return if (apiResult is ApiResult.Success) {
            apiResult.data
        } else {
            null
        }
    }

    /**
     * No Loading state is emitted first, so observers see only Success or Error for each date
     * requested.
     */
    fun getLatestWinners(date: String) {
        viewModelScope.launch {
            val apiResult = apiRepository.getLatestWinners(date)
            if (apiResult is ApiResult.Success) {
                latestWinnersLiveData.value = UiState.Success(apiResult.data)
            } else {
                latestWinnersLiveData.value = UiState.Error()
            }
        }
    }

    fun getTCGLocalLottery() {
        viewModelScope.launch {
            tcgLotteryLiveData.value = UiState.Loading()
            // The lottery and maintenance requests start together and run concurrently; both are
            // awaited before any state is set.
            val tcgLocalLotteryJob = async { getTCGLocalLotteryData() }
            val tcgProductMaintenance = async { getProductsMaintenance() }
            val tcgLocalLottery = tcgLocalLotteryJob.await()
            val maintenanceList = tcgProductMaintenance.await()
            // Only a missing lottery payload yields Error; a null maintenance map is still
            // delivered inside Success.
            if (tcgLocalLottery != null) {
                tcgLotteryLiveData.value = UiState.Success(Pair(tcgLocalLottery, maintenanceList))
            } else {
                tcgLotteryLiveData.value = UiState.Error()
            }
        }
    }

    private suspend fun getTCGLocalLotteryData(): TCGLocalLottery? {
        val apiResult = apiRepository.getTCGLocalLottery()
        return if (apiResult is ApiResult.Success) {
            apiResult.data
        } else {
            null
        }
    }

    private suspend fun getProductsMaintenance(): Map<String, Boolean>? {
        val apiResult = apiRepository.getProductMaintenance()
        return if (apiResult is ApiResult.Success) {
            // The result is only the productsMaintenance field of the response, which may itself
            // be null.
            apiResult.data.productsMaintenance
        } else {
            null
        }
    }
}
