/*
 * Runs the token verification step of login and then completes the session. createPlayerToken and
 * verifyPlayerToken post their progress to tokenState and verifyState. verifyPlayerToken also
 * caches the stored pre-login credentials. getPlayerProfile then loads the account. If the account
 * is accepted, it writes session data to preference and starts the loyalty, VIP mapping and player
 * lobby loads. The lobby load rebuilds the local tag and game tables from the level tree, tagging
 * each game with the largest jackpot linked to it. getPlayerProfile depends on verifyPlayerToken
 * having run first, because its success path reads preLoginDetails.
 */
package com.vellaria.cn.app.ui.otp

import androidx.lifecycle.LiveData
import app.prefs.*
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.OneTimeValue
import app.analytics2.UiState
import app.repository.ApiRepository
import app.repository.MSiteRepository
import app.repository.SearchRepository
import app.store.entity.PlayerLobbyGame
import app.store.entity.PlayerLobbyLevel
import auth.errors.ErrorCodeMapper
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.PreLogin
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.Level
import com.vellaria.cn.app.data.models.response.ProgressiveJackpotItem
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * searchRepository is only used to clear search history here, while mSiteApiRepository carries the
 * token submit and verify calls.
 */
class OtpViewModel(
    apiRepository: ApiRepository,
    private var searchRepository: SearchRepository,
    private val mSiteApiRepository: MSiteRepository
) : BaseViewModel(apiRepository) {

    /**
     * Each load here ends by posting Loading(false) followed by either Success or Error.
     */
    private val loginStateData = MutableLiveData<UiState<Unit>>()
    private val errorMessage = MutableLiveData<OneTimeValue<String>>()
    val isLoading = MutableLiveData<Boolean>()
    private val tokenState = MutableLiveData<UiState<Unit>>()
    private val verifyState = MutableLiveData<UiState<Unit>>()


    private lateinit var accountProfileDetails: AccountProfile
    /**
     * Assigned only in verifyPlayerToken, so reading it in getPlayerProfile before a verify
     * attempt throws UninitializedPropertyAccessException.
     */
    private lateinit var preLoginDetails: PreLogin
    /**
     * Stays null until getPlayerLobby fetches jackpots. While it is null, insertAllGames gives
     * every game a null maximum.
     */
    private var progressiveJackpotItems: List<ProgressiveJackpotItem>? = null


    /**
     * Walks the level tree depth first, storing each level's games under that level's name before
     * descending into its sub-levels. A null list ends the recursion.
     */
    private fun insertLevels(levels: List<Level>?) {
        levels ?: return

        levels.forEach {
            insertAllGames(it.name, it.games)
            it.subLevel?.run {
                insertLevels(this)
            }
        }
    }

    private fun clearRecentSearches() {
        viewModelScope.launch {
            searchRepository.clearSearchHistory()
        }
    }

    private fun getLoyaltyDetails() {
        viewModelScope.launch {
            when (val response = apiRepository.getLoyalty()) {
                is ApiResult.Success -> {
                    preference.setLoyalty(response.data)
                }
                else -> {
                    preference.setLoyalty(null)
                }
            }
        }
    }

    private fun getPlayerLobby() {
        viewModelScope.launch {
            // The deferred is awaited immediately, so the jackpot list is set before any game is
            // mapped.
            progressiveJackpotItems = async {
                getProgressiveJackpots()
            }.await()
            when (val response = apiRepository.getPlayerLobby(
                featureToggle()?.getLevelsId(
                    "release"
                )
            )) {
                is ApiResult.Success -> {
                    val data = response.data
                    // The old tags and games are cleared before the new inserts are launched, so
                    // entries from an earlier lobby do not remain.
                    playerLobbyRepository.clearTags()
                    playerLobbyRepository.clearGames()
                    // Only top-level levels are stored as tags. Sub-levels contribute games
                    // through insertLevels but add no tag rows.
                    insertAllLevels(data.levelData)
                    data.levelData?.forEach {
                        insertAllGames(it.name, it.games)
                        insertLevels(it.subLevel)
                    }
                    // Both branches post Success, so login finishes even when the lobby request
                    // fails.
                    loginStateData.value = UiState.Loading(false)
                    loginStateData.value = UiState.Success(Unit)
                }

                else -> {
                    loginStateData.value = UiState.Loading(false)
                    loginStateData.value = UiState.Success(Unit)
                }
            }
        }
    }

    private fun getVipMappings() {
        viewModelScope.launch {
            when (val result = apiRepository.getVipLevelMappings()) {
                is ApiResult.Success -> {
                    preference.setVipLevelMappings(result.data)
                }

                else -> {}
            }
        }
    }

    private fun insertAllGames(parentName: String?, games: List<Game>?) {
        viewModelScope.launch {
            playerLobbyRepository.insertGames(games?.map {

                // Keeps the jackpots whose id appears in the game's progressiveJackpots list. A
                // game with a null list matches none of them.
                val items = progressiveJackpotItems?.filter { item ->
                    (it.progressiveJackpots ?: emptyList()).contains(item.jackpotId)
                }

                // Highest value among the jackpots linked to this game
                val max = try {
                    // maxOf throws on an empty list, and the !! throws on a null value. Both
                    // exceptions fall back to null. For example, linked values of 10 and 25 give
                    // 25.
                    items?.maxOf { item -> item.value!! }
                } catch (e: Exception) {
                    null
                }

                val increasePerSecond = try {
                    // Takes the rate of the first jackpot whose value equals the maximum. For
                    // example, with values 10 and 25 this is the rate of the 25 jackpot.
                    items?.firstOrNull { item -> item.value == max }?.increasePerSecond
                } catch (e: Exception) {
                    null
                }

                // The tag joins id and name, so id 12 and name Dragon give "12-Dragon". The
                // boolean flags are stored as 1 or 0. String templates turn a null max or rate
                // into the text "null".
                PlayerLobbyGame(
                    gameId = it.id,
                    externalId = it.externalId,
                    productSupplierId = it.productSupplierId,
                    productId = it.productId,
                    tag = "${it.id}-${it.name}",
                    productName = it.productName,
                    name = it.name,
                    categoryName = parentName,
                    isDemoPlayRestricted = if (it.isDemoPlayRestricted == true) 1 else 0,
                    isRealPlayRestricted = if (it.isRealPlayRestricted == true) 1 else 0,
                    isMaintenance = if (it.isMaintenanceMode == true) 1 else 0,
                    progressiveJackpotsIds = it.progressiveJackpots?.joinToString(","),
                    highestProgressiveJackpotValue = "$max",
                    increasePerSecond = "$increasePerSecond"
                )
            })
        }
    }

    private fun insertAllLevels(levels: List<Level>?) {
        viewModelScope.launch {
            playerLobbyRepository.insertTags(levels?.map {
                PlayerLobbyLevel(
                    id = it.id,
                    parentId = it.parentId,
                    name = it.name,
                    levelType = it.levelType
                )
            })
        }
    }

    /**
     * Loading(true) is posted before the coroutine starts. Failure posts Loading(false) then
     * Error, while success goes straight to Success.
     */
    fun createPlayerToken(playerTokenTypeId: String) {
        tokenState.value = UiState.Loading(true)
        viewModelScope.launch {
            tokenState.value = when (val result = mSiteApiRepository.submitReward(playerTokenTypeId)) {
                is ApiResult.Success -> {
                    result.data
                    UiState.Success(Unit)
                }
                is ApiResult.Failure -> {
                    tokenState.value = UiState.Loading(false)
                    UiState.Error(error = result.data?.message)
                }
                else -> {
                    tokenState.value = UiState.Loading(false)
                    UiState.Error()
                }
            }
        }
    }

    fun getLoginState(): LiveData<UiState<Unit>> {
        return loginStateData
    }
    fun getPlayerProfile() {
        viewModelScope.launch {
            when (val response = apiRepository.getAccountProfile()) {
                is ApiResult.Success -> {
                    accountProfileDetails = response.data
                    val profile = accountProfileDetails
                    val currencyCode = profile.currency
                    val extended = preference.loginExtended
                    preference.setShouldRefreshToken(false)
                    // When the currency is not CNY, the access token is cleared and code "004" is
                    // sent through errorMessage. loginStateData is not updated in this case.
                    if (currencyCode != "CNY") {
                        preference.setAccessToken("")
                        errorMessage.value = OneTimeValue("004")
                    } else {
                        preference.setProfile(profile)
                        preference.setHasVipManager(extended?.hasVipManager == true)
                        // preLoginDetails must already have been set by verifyPlayerToken.
                        preference.setPreLogin(preLoginDetails)
                        preference.setLoggedIn(true)
                        preference.setLastLoginDate(extended?.lastLoginTime)
                        // Recent searches are cleared only when getPlayerRegion() differs from the
                        // profile username.
                        if (getPlayerRegion() != this@OtpViewModel.accountProfileDetails.username)
                            clearRecentSearches()
                        saveUsername(accountProfileDetails.username)
                        // Each of the three calls launches its own coroutine and returns at once.
                        // The await therefore returns once all three have started, not when they
                        // have finished.
                        async {
                            getLoyaltyDetails()
                            getVipMappings()
                            getPlayerLobby()
                        }.await()
                    }
                }
                else -> {
                    // Any non-success result is mapped through ErrorCodeMapper with a null code.
                    loginStateData.value = UiState.Loading(false)
                    loginStateData.value = UiState.Error(errorId = ErrorCodeMapper.getLoginErrorId(null))
                }
            }
        }
    }

    fun getPlayerTokenState(): LiveData<UiState<Unit>> {
        return tokenState
    }

    fun verifyPlayerToken(playerTokenTypeId: String, tokenCode: String) {
        verifyState.value = UiState.Loading(true)
        viewModelScope.launch {
            // A missing stored preLogin or missing field falls back to empty strings and false.
            val preLogin = preference.preLogin
            val username = preLogin?.username ?: ""
            val password = preLogin?.password ?: ""
            val isRememberMe = preLogin?.isRememberMe ?: false

            preLoginDetails = PreLogin(
                username = username,
                password = password,
                isRememberMe = isRememberMe
            )
            // Follows the same state sequence as createPlayerToken. The Error carries the failure
            // message when the response provides one.
            verifyState.value = when (val result =
                mSiteApiRepository.submitFeedback(playerTokenTypeId, tokenCode)) {
                is ApiResult.Success -> {
                    result.data
                    UiState.Success(Unit)
                }
                is ApiResult.Failure -> {
                    verifyState.value = UiState.Loading(false)
                    UiState.Error(error = result.data?.message)
                }
                else -> {
                    verifyState.value = UiState.Loading(false)
                    UiState.Error()
                }
            }
        }
    }

    fun getVerifyState(): LiveData<UiState<Unit>> {
        return verifyState
    }

    /**
     * Observers then receive null, so they need to treat a null state as idle.
     */
    fun resetStates() {
        tokenState.value = null
        verifyState.value = null
    }

    /**
     * Returns the flag written by getPlayerProfile from the extended login data.
     */
    fun isVipManagerEnabled(): Boolean {
        return preference.hasVipManager()
    }

    fun getErrorMessage(): LiveData<OneTimeValue<String>> {
        return errorMessage
    }
}
