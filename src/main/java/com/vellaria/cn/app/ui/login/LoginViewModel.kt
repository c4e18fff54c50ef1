/*
 * Logs a player in and prepares the local game lobby. The login call saves the token and login
 * data to preferences, then either flags that MFA is needed or goes on to fetchPlayerProfile.
 * fetchPlayerProfile turns away accounts whose currency is not CNY, saves the profile and starts
 * the loyalty, VIP-mapping and lobby fetches. fetchPlayerLobby loads jackpots first, then replaces
 * the stored levels and games; only this step ends loading with Success. The UI follows four
 * LiveData streams, and the lateinit fields must be set by earlier steps before later ones read
 * them.
 */
package com.vellaria.cn.app.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.OneTimeValue
import app.analytics2.UiState
import app.repository.ApiRepository
import app.repository.SearchRepository
import app.store.entity.LoggedInUser
import app.store.entity.PlayerLobbyGame
import app.store.entity.PlayerLobbyLevel
import auth.errors.ErrorCodeMapper
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.PreLogin
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.Level
import com.vellaria.cn.app.data.models.response.LoginExtended
import com.vellaria.cn.app.data.models.response.ProgressiveJackpotItem
import network.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginViewModel(apiRepository: ApiRepository, private val searchRepository: SearchRepository): BaseViewModel(apiRepository) {

    /**
     * Set in login before the response is checked, so both the MFA branch and fetchPlayerProfile
     * can save it.
     */
    private lateinit var preLoginDetails: PreLogin
    /**
     * Assigned only on a successful login; fetchPlayerProfile reads hasVipManager and
     * lastLoginTime from it, so it must run after login succeeds.
     */
    private lateinit var loginDetails: LoginExtended
    private lateinit var accountProfileDetails: AccountProfile

    /**
     * Loaded at the start of fetchPlayerLobby; insertGames matches each game's jackpot ids against
     * it, and while it is null every game gets no jackpot value.
     */
    private var progressiveJackpotItems: List<ProgressiveJackpotItem>? = null

    /**
     * Carries Loading(true/false), Error with a mapped error id, or Success once the lobby step
     * has finished.
     */
    private val loadingViewData = MutableLiveData<UiState<Unit>>()
    /**
     * Gets a one-time error code, "004", when an account's currency is not CNY.
     */
    private val errorViewData = MutableLiveData<OneTimeValue<String>>()
    private val mfaRequiredViewData = MutableLiveData<Boolean>()
    /**
     * After a failed login, true only when the error code is "TokenQuotaExceeded", otherwise
     * false.
     */
    private val tokenQuotaViewData = MutableLiveData<Boolean>()

    /**
     * errorViewData is left alone because its OneTimeValue already limits delivery to one use.
     */
    fun resetStates() {
        loadingViewData.value = null
        tokenQuotaViewData.value = null
        mfaRequiredViewData.value = null
    }

    fun observeLoadingState(): LiveData<UiState<Unit>> = loadingViewData
    fun observeErrorState(): LiveData<OneTimeValue<String>> = errorViewData
    fun observeMfaRequiredState(): LiveData<Boolean> = mfaRequiredViewData
    fun observeTokenQuotaState(): LiveData<Boolean> = tokenQuotaViewData

    fun login(username: String, password: String, deviceFingerPrint: String, rememberMe: Boolean, domain: String) {
        // Set at once, before the coroutine runs, so the UI shows progress even before the request
        // suspends.
        loadingViewData.value = UiState.Loading(true)

        viewModelScope.launch {
            // With no feature toggle or no portal id, an empty id is sent.
            val dedicatedPortalId = featureToggle()?.getDedicatedPortalId() ?: ""
            val response = apiRepository.loginExtended(
                username, password, deviceFingerPrint, rememberMe.toString(), dedicatedPortalId, domain
            )

            preLoginDetails = PreLogin(username, password, rememberMe)

            when (response) {
                is ApiResult.Success -> {
                    val requiresMfa = response.data.mfaRequired
                    loginDetails = response.data

                    // The new token is stored before the profile request, which runs through the
                    // same apiRepository.
                    preference.setAccessToken(loginDetails.token)
                    preference.setShouldRefreshToken(false)

                    // The first login under a username creates a LoggedInUser row with
                    // mfaPromptDisplay set to true.
                    val hasUser = hasLoggedInUser(username)
                    if (!hasUser) {
                        val newUser = LoggedInUser(username = username, mfaPromptDisplay = true)
                        insertUserToLoggedInUser(newUser)
                    }

                    // This is the same object as loginDetails, so setting currentMfaRequiredValue
                    // changes both before it is saved.
                    val loginWithMfa = response.data
                    loginWithMfa.currentMfaRequiredValue = loginWithMfa.mfaRequired
                    preference.setLoginExtended(loginWithMfa)

                    // Only an explicit true goes to MFA; null or false goes to the profile. On the
                    // MFA path loading is not switched off here.
                    if (requiresMfa == true) {
                        updateMfaPromptDisplay(username, false)
                        preference.setPreLogin(preLoginDetails)
                        mfaRequiredViewData.value = true
                    } else {
                        fetchPlayerProfile()
                    }
                }
                is ApiResult.Failure -> {
                    // Loading(false) is emitted before Error, so observers see loading end and
                    // then the error.
                    loadingViewData.value = UiState.Loading(false)
                    val loginError = response.error
                    loadingViewData.value = UiState.Error(ErrorCodeMapper.getLoginErrorId(loginError?.code))
                    tokenQuotaViewData.value = loginError?.code == "TokenQuotaExceeded"
                }
                else -> {
                    loadingViewData.value = UiState.Loading(false)
                    loadingViewData.value = UiState.Error(ErrorCodeMapper.getLoginErrorId(null))
                }
            }
        }
    }

    private fun fetchPlayerProfile() {
        viewModelScope.launch {
            when (val response = apiRepository.getAccountProfile()) {
                is ApiResult.Success -> {
                    accountProfileDetails = response.data

                    // Accounts in any other currency are signed out with error code "004"
                    if (accountProfileDetails.currency != "CNY") {
                        preference.setAccessToken("")
                        // Loading stops without an Error state, so the rejection reaches the UI
                        // only through errorViewData. The return skips saving the profile and
                        // loading the lobby.
                        loadingViewData.value = UiState.Loading(false)
                        errorViewData.value = OneTimeValue("004")
                        return@launch
                    }

                    preference.setProfile(accountProfileDetails)
                    preference.setHasVipManager(loginDetails.hasVipManager ?: false)
                    preference.setPreLogin(preLoginDetails)
                    // The player is marked logged in before the lobby loads, and stays so even if
                    // the lobby fetch fails.
                    preference.setLoggedIn(true)
                    preference.setLastLoginDate(loginDetails.lastLoginTime)

                    // Search history is cleared when getPlayerRegion() differs from the profile
                    // username; saveUsername then stores the new username.
                    if (getPlayerRegion() != accountProfileDetails.username) {
                        clearRecentSearches()
                    }

                    saveUsername(accountProfileDetails.username)

                    // Each of the three calls starts its own coroutine and returns at once, so
                    // await ends once they are started. The requests then run concurrently, and
                    // only fetchPlayerLobby ends loading.
                    async {
                        fetchLoyaltyDetails()
                        fetchVipMappings()
                        fetchPlayerLobby()
                    }.await()
                }
                else -> {
                    // Covers every non-Success result; the token and login data saved earlier stay
                    // in preferences.
                    loadingViewData.value = UiState.Loading(false)
                    loadingViewData.value = UiState.Error(ErrorCodeMapper.getLoginErrorId(null))
                }
            }
        }
    }

    private fun fetchLoyaltyDetails() {
        viewModelScope.launch {
            when (val response = apiRepository.getLoyalty()) {
                is ApiResult.Success -> {
                    preference.setLoyalty(response.data)
                }
                else -> {
                    // Any failure clears the stored loyalty rather than keeping an old value.
                    preference.setLoyalty(null)
                }
            }
        }
    }

    private fun fetchVipMappings() {
        viewModelScope.launch {
            when (val result = apiRepository.getVipLevelMappings()) {
                is ApiResult.Success -> {
                    preference.setVipLevelMappings(result.data)
                }
                else -> {}
            }
        }
    }

    private fun fetchPlayerLobby() {
        viewModelScope.launch {
            val progressiveJackpot = async {
                getProgressiveJackpots()
            }

            // Awaited before the lobby is parsed because insertGames reads these items.
            progressiveJackpotItems = progressiveJackpot.await()

            val levelsId = featureToggle()?.getLevelsId("release")
            val response = apiRepository.getPlayerLobby(levelsId)

            when(response) {
                is ApiResult.Success -> {
                    // Old tags and games are cleared only on success, so a failed fetch keeps the
                    // previous lobby.
                    playerLobbyRepository.clearTags()
                    playerLobbyRepository.clearGames()

                    val levelData = response.data.levelData
                    insertLevels(levelData)

                    // Games of each top-level level are stored under its name, then its sub-levels
                    // are walked recursively.
                    levelData?.forEach { level ->
                        insertGames(level.name, level.games)
                        insertLevelGames(level.subLevel)
                    }

                    loadingViewData.value = UiState.Loading(false)
                    loadingViewData.value = UiState.Success(Unit)
                }
                else -> {
                    loadingViewData.value = UiState.Loading(false)
                    loadingViewData.value = UiState.Success(Unit)
                }
            }
        }
    }

    private fun clearRecentSearches() {
        viewModelScope.launch {
            searchRepository.clearSearchHistory()
        }
    }

    /**
     * Walks as deep as the nesting goes, storing each level's games under that level's own name.
     */
    private fun insertLevelGames(levels: List<Level>?) {
        levels?.forEach { level ->
            insertGames(level.name, level.games)
            if (level.subLevel != null) {
                insertLevelGames(level.subLevel)
            }
        }
    }

    private fun insertLevels(levels: List<Level>?) {
        viewModelScope.launch {
            // Null levels give null tags, which are passed to insertTags as they are.
            val tags = levels?.map {
                PlayerLobbyLevel(
                    id = it.id,
                    parentId = it.parentId,
                    name = it.name,
                    levelType = it.levelType
                )
            }

            playerLobbyRepository.insertTags(tags)
        }
    }

    private fun insertGames(levelName: String?, games: List<Game>?) {
        viewModelScope.launch {
            val items = games?.map { game ->
                val filteredJackpots = progressiveJackpotItems?.filter { item ->
                    game.progressiveJackpots?.toMutableList().orEmpty().contains(item.jackpotId)
                }

                // An empty match gives null, and a null value throws inside maxOfOrNull, which the
                // catch also turns into null. Example: values 120.5 and 300 give 300.
                val highestValue = try {
                    filteredJackpots?.maxOfOrNull { item -> item.value!! }
                } catch (e: Exception) {
                    null
                }
                val highestRate = try {
                    // With equal maximum values, the first one in list order gives the rate.
                    filteredJackpots?.firstOrNull { item -> item.value == highestValue }?.increasePerSecond
                } catch (e: Exception) {
                    null
                }

                // Booleans are stored as 1 or 0, with null as 0. The tag joins id and name, so
                // game 42 "Dragon" gives "42-Dragon". A null value or rate is stored as the text
                // "null", and jackpot ids [7, 9] become "7,9".
                PlayerLobbyGame(
                    gameId = game.id,
                    externalId = game.externalId,
                    tag = "${game.id}-${game.name}",
                    productId = game.productId,
                    productSupplierId = game.productSupplierId,
                    productName = game.productName,
                    name = game.name,
                    categoryName = levelName,
                    isDemoPlayRestricted = if (game.isDemoPlayRestricted == true) 1 else 0,
                    isRealPlayRestricted = if (game.isRealPlayRestricted == true) 1 else 0,
                    isMaintenance = if (game.isMaintenanceMode == true) 1 else 0,
                    progressiveJackpotsIds = game.progressiveJackpots?.joinToString(","),
                    highestProgressiveJackpotValue = highestValue.toString(),
                    increasePerSecond = highestRate.toString()
                )
            }

            playerLobbyRepository.insertGames(items)
        }
    }

    companion object
}
