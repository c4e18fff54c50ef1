/*
 * Drives the player registration screens: it checks form fields, creates the player, logs the new
 * player in and then loads their profile and game lobby into local storage. Field checks run
 * locally first, and only a username or email that passes is sent to the server. Each result is
 * posted as a Pair of a popup sheet mode (or action) and an Int message id, or null when there is
 * no message. Server calls map error codes through ErrorCodeMapper into UiState values.
 * loadPlayerDetails hands off to loadPlayerLobby, which fetches progressive jackpots into shared
 * state before the game inserts read them, and only then posts the account profile.
 */
package com.vellaria.cn.app.ui.registration

import androidx.lifecycle.LiveData
import app.prefs.*
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository
import com.vellaria.cn.app.R
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.PreLogin
import com.vellaria.cn.app.data.models.request.registration.CreatePlayerRequestBody
import com.vellaria.cn.app.data.models.request.registration.PlayerData
import com.vellaria.cn.app.data.models.request.registration.ValidatePlayerBody
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.BannerNote
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.CountryPhoneInfo
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.Level
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.ProgressiveJackpotItem
import com.vellaria.cn.app.data.models.response.WelcomeMessageMain
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import app.analytics2.validateEmail
import app.analytics2.validateMobile
import app.analytics2.validateName
import app.analytics2.validateRegisterPassword
import app.analytics2.validateUsername
import app.analytics2.UiState
import app.store.entity.LoggedInUser
import app.store.entity.PlayerLobbyGame
import app.store.entity.PlayerLobbyLevel
import auth.errors.ErrorCodeMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * Each public method starts its own work and reports only through the LiveData fields below.
 * Callers never get a return value, except from the promotion lookups at the end.
 */
class RegistrationViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    /**
     * Fields built with MutableLiveData(null) hand null to a new observer straight away, so
     * observers must accept null. The banner and welcome fields use the no-argument constructor
     * and emit nothing until their first load.
     */
    private val _playerCreationState = MutableLiveData<UiState<Unit>>(null)
    val playerCreationState: LiveData<UiState<Unit>> get() = _playerCreationState
    private val _loginResult = MutableLiveData<UiState<String?>>(null)
    val loginResult: LiveData<UiState<String?>> get() = _loginResult
    private val _accountProfile = MutableLiveData<UiState<AccountProfile>>(null)
    val accountProfile: LiveData<UiState<AccountProfile>> get() = _accountProfile
    private val _headerBanner = MutableLiveData<UiState<BannerNote?>>()
    val headerBanner: LiveData<UiState<BannerNote?>> get() = _headerBanner
    private val _welcomeMessage = MutableLiveData<UiState<WelcomeMessageMain?>>()
    val welcomeMessage: LiveData<UiState<WelcomeMessageMain?>> get() = _welcomeMessage
    /**
     * Written by loadPlayerLobby and read by insertGames. It stays null until the first lobby load
     * has fetched the jackpots.
     */
    private var progressiveJackpots: List<ProgressiveJackpotItem>? = null
    /**
     * The first element picks how the error sheet is shown. The second is the message id to
     * display, or null when the field is valid or has been reset.
     */
    private val _nameValidation = MutableLiveData<Pair<PopUpSheetMode, Int?>>(null)
    val nameValidation: LiveData<Pair<PopUpSheetMode, Int?>> get() = _nameValidation
    private val _usernameValidation = MutableLiveData<Pair<PopUpSheetMode, Int?>>(null)
    val usernameValidation: LiveData<Pair<PopUpSheetMode, Int?>> get() = _usernameValidation
    private val _emailValidation = MutableLiveData<Pair<PopUpSheetMode, Int?>>(null)
    val emailValidation: LiveData<Pair<PopUpSheetMode, Int?>> get() = _emailValidation
    /**
     * Unlike the other fields, password results use PopUpSheetAction rather than PopUpSheetMode.
     * That gives three outcomes: Cancel when valid, Navigate with an error, and Dismiss on reset.
     */
    private val _passwordValidation = MutableLiveData<Pair<PopUpSheetAction, Int?>>(null)
    val passwordValidation: LiveData<Pair<PopUpSheetAction, Int?>> get() = _passwordValidation
    private val _mobileValidation = MutableLiveData<Pair<PopUpSheetMode, Int?>>(null)
    val mobileValidation: LiveData<Pair<PopUpSheetMode, Int?>> get() = _mobileValidation

    /**
     * This is a local check only, because the password rules take the username as a second input.
     * Call it again whenever either value changes.
     */
    fun validatePassword(username: String, password: String) {
        val errorCode =
            password.validateRegisterPassword(username)
        _passwordValidation.value =
            if (errorCode == null)
                Pair(PopUpSheetAction.Cancel, null)
            else
                Pair(PopUpSheetAction.Navigate, errorCode)
    }

    fun resetPasswordValidation() {
        _passwordValidation.value = Pair(PopUpSheetAction.Dismiss, null)
    }


    /**
     * The check has two stages. A local error is posted at once as Expanded. A locally valid name
     * goes to validateUsername, which posts its result later when the server replies. The portal
     * id is the dedicated portal id parsed as an Int, or null when the feature toggle is absent or
     * the id is not numeric.
     */
    fun checkUsername(username: String) {
        val errorCode = username.validateUsername()

        if (errorCode == null) {
            val data = PlayerData("Username", username)
            validateUsername(
                ValidatePlayerBody(
                    listOf(data),
                    featureToggle()?.getDedicatedPortalId()?.toIntOrNull()
                )
            )
        } else {
            _usernameValidation.value = Pair(PopUpSheetMode.Expanded, errorCode)
        }
    }


    /**
     * Posts a password result first, then runs the same two-stage username check as checkUsername.
     * The password result is therefore always set before the server's username answer arrives.
     */
    fun submitUsername(username: String, password: String) {
        validatePassword(username, password)

        val errorCode = username.validateUsername()

        if (errorCode == null) {
            val data = PlayerData("Username", username)
            validateUsername(
                ValidatePlayerBody(
                    listOf(data),
                    featureToggle()?.getDedicatedPortalId()?.toIntOrNull()
                )
            )
        } else {
            _usernameValidation.value = Pair(PopUpSheetMode.Expanded, errorCode)
        }
    }

    /**
     * Works the same way as checkUsername: a local email error is posted immediately, and
     * otherwise the server's answer is posted by validateEmail.
     */
    fun checkEmail(email: String) {
        val errorCode =
            email.validateEmail()

        if (errorCode == null) {
            val data = PlayerData("Email", email)
            validateEmail(
                ValidatePlayerBody(
                    listOf(data),
                    featureToggle()?.getDedicatedPortalId()?.toIntOrNull()
                )
            )
        } else {
            _emailValidation.value = Pair(PopUpSheetMode.Expanded, errorCode)
        }
    }

    /**
     * Resets go to Compact with no message. A passing check posts Hidden instead, so observers can
     * tell "cleared" apart from "validated".
     */
    fun resetUsernameValidation() {
        _usernameValidation.value = Pair(PopUpSheetMode.Compact, null)
    }

    fun resetEmailValidation() {
        _emailValidation.value = Pair(PopUpSheetMode.Compact, null)
    }

    fun resetNameValidation() {
        _nameValidation.value = Pair(PopUpSheetMode.Compact, null)
    }

    fun resetMobileValidation() {
        _mobileValidation.value = Pair(PopUpSheetMode.Compact, null)
    }

    /**
     * Logs in with the credentials just registered. On success it persists the session and posts
     * the token. A Failure is mapped from the server's error code, and any other result type is
     * mapped from an empty code.
     */
    fun autoLogin(
        username: String,
        password: String,
        deviceFingerPrint: String,
        domain: String
    ) {
        viewModelScope.launch {
            // With no feature toggle the portal id is an empty string. That same value is also
            // saved to preference.portalId on success.
            val portalId = featureToggle()?.getDedicatedPortalId() ?: ""
            when (val response =
                apiRepository.loginExtended(
                    username,
                    password,
                    deviceFingerPrint,
                    "false",
                    portalId,
                    domain
                )) {
                is ApiResult.Success -> {
                    val result = response.data
                    saveLoginCredentials(username, password)
                    preference.portalId = portalId
                    preference.accessToken = result.token
                    preference.shouldRefreshToken = false
                    preference.lastLoginDate = result.lastLoginTime
                    preference.hasVipManager = result.hasVipManager ?: false
                    // This check means the local logged-in user row is inserted only once per
                    // username, with the MFA prompt initially enabled.
                    if (!hasLoggedInUser(username)) {
                        insertUserToLoggedInUser(LoggedInUser(username = username, mfaPromptDisplay = true))
                    }
                    // A null mfaRequired skips this step. Only an explicit true switches off the
                    // MFA prompt display for the current player region.
                    result.mfaRequired?.let { mfaEnabled ->
                        if (mfaEnabled)
                            updateMfaPromptDisplay(getPlayerRegion().toString(), false)
                    }
                    // The session preferences are written before this post, so an observer
                    // reacting to Success can already read the stored token.
                    _loginResult.value = UiState.Success(result.token)
                }

                is ApiResult.Failure -> {
                    val error = ErrorCodeMapper.getLoginErrorId(response.error?.code)
                    _loginResult.value = UiState.Error(error)
                }

                else -> {
                    val error = ErrorCodeMapper.getLoginErrorId("")
                    _loginResult.value = UiState.Error(error)
                }
            }
        }
    }

    fun saveLoginCredentials(username: String, password: String) {
        // Keeps the existing remember-me flag. It defaults to false when no earlier pre-login is
        // stored.
        preference.preLogin = PreLogin(username, password, preference.preLogin?.isRememberMe ?: false)
    }

    /**
     * Posts Loading(true) before the request, then exactly one Success or Error once the request
     * returns. Errors are message ids from the create-player mapping.
     */
    fun createPlayer(player: CreatePlayerRequestBody) {
        viewModelScope.launch {
            _playerCreationState.value = UiState.Loading(true)
            when (val response = apiRepository.createPlayer(player)) {
                is ApiResult.Success -> {
                    _playerCreationState.value = UiState.Success(Unit)
                }

                is ApiResult.Failure -> {
                    val error = ErrorCodeMapper.getCreatePlayerErrorId(response.error?.code)
                    _playerCreationState.value = UiState.Error(error)
                }

                else -> {
                    val error = ErrorCodeMapper.getCreatePlayerErrorId("")
                    _playerCreationState.value = UiState.Error(error)
                }
            }
        }
    }

    /**
     * Any result other than Success, failure or otherwise, becomes an Error with no message id.
     */
    fun loadHeaderBanner() {
        viewModelScope.launch {
            when (val response =
                apiRepository.getBannerNote()) {
                is ApiResult.Success -> {
                    _headerBanner.value =
                        UiState.Success(response.data)
                }

                else -> _headerBanner.value =
                    UiState.Error()
            }

        }
    }

    /**
     * A successful fetch marks the player logged in, stores the profile and username, then
     * delegates to loadPlayerLobby. That method posts accountProfile Success, not this one. Every
     * failure path here posts an Error directly.
     */
    fun loadPlayerDetails() {
        viewModelScope.launch {
            when (val response =
                apiRepository.getAccountProfile()) {
                is ApiResult.Success -> {
                    preference.loggedIn = true
                    preference.profile = response.data
                    saveUsername(response.data.username)
                    loadPlayerLobby(response.data)
                }

                is ApiResult.Failure -> {
                    var error: Int
                    // A 500 status is mapped through the "CountryLegislation" key whatever error
                    // code the body carries. Other failures map the body's code.
                    if (response.statusCode == 500) { // Country Legislation
                        error = ErrorCodeMapper.getCreatePlayerErrorId("CountryLegislation")
                        _accountProfile.value = UiState.Error(error)
                    } else {
                        error =
                            ErrorCodeMapper.getCreatePlayerErrorId(response.error?.code)
                        _accountProfile.value = UiState.Error(error)
                    }
                }

                else -> {
                    val error = ErrorCodeMapper.getCreatePlayerErrorId("")
                    _accountProfile.value = UiState.Error(error)
                }
            }
        }
    }

    /**
     * The async is awaited immediately, so the jackpots are always fetched before the lobby
     * request. This order matters because insertGames reads progressiveJackpots when it prices
     * each game.
     */
    fun loadPlayerLobby(profile: AccountProfile) {
        viewModelScope.launch {
            val jackpotsDeferred =
                async {
                    getProgressiveJackpots()
                }
            progressiveJackpots = jackpotsDeferred.await()
            val levelId = featureToggle()?.getLevelsId("release")
            when (val response = apiRepository.getPlayerLobby(levelId)) {
                is ApiResult.Success -> {
                    // Clearing first means the lobby tables hold only this response. Duplicates
                    // from an earlier load are not kept.
                    playerLobbyRepository.clearTags()
                    playerLobbyRepository.clearGames()
                    insertLevels(response.data.levelData)
                    response.data.levelData?.forEach { level ->
                        insertGames(level.name, level.games)
                        insertSubLevels(level.subLevel)
                    }
                }

                else -> Unit
            }
            // insertLevels and insertGames launch their own coroutines and are not awaited. This
            // emission therefore does not wait for the database inserts to finish.
            _accountProfile.value = UiState.Success(data = profile)
        }
    }

    /**
     * Stores only the top-level levels as tags. A null list is passed to insertTags as null.
     */
    private fun insertLevels(levels: List<Level>?) {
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
     * Walks sub-levels depth first, storing each sub-level's games under that sub-level's name.
     * For example, if level A has sub-level B, which has sub-level C, loadPlayerLobby stores A's
     * games and this method then stores B's and then C's.
     */
    fun insertSubLevels(levels: List<Level>?) {
        levels?.forEach {
            insertGames(it.name, it.games)
            if (it.subLevel != null) {
                insertSubLevels(it.subLevel)
            }
        }
    }

    /**
     * Each game's highest jackpot is chosen from the fetched jackpots whose jackpotId appears in
     * the game's progressiveJackpots. For example, if the game lists ids [1, 2] and the items have
     * values 50 and 80, it stores 80 and the increasePerSecond of the item with 80.
     */
    private fun insertGames(name: String?, games: List<Game>?) {
        viewModelScope.launch {
            val gameList = games?.asIterable()?.map { game ->
                val jackpotIds = game.progressiveJackpots?.toList() ?: listOf()
                val jackpotItems =
                    progressiveJackpots?.filter { item -> jackpotIds.contains(item.jackpotId) }
                // maxOfOrNull gives null when nothing matches. A matched item with a null value
                // makes the !! throw, and the catch also turns that into null. A null value or
                // rate is then stored as the text "null" by toString below.
                val value = try {
                    jackpotItems?.maxOfOrNull { it.value!! }
                }catch (ex: Exception){
                    null
                }
                val increasePerSecond = try {
                    // Uses the first matched item whose value equals the maximum, so when two
                    // jackpots tie, the earlier one supplies the rate.
                    jackpotItems?.firstOrNull { it.value == value }?.increasePerSecond
                }catch (ex: Exception){
                    null
                }
                PlayerLobbyGame(
                    gameId = game.id,
                    externalId = game.externalId,
                    tag = "${game.id}-${game.name}",
                    productSupplierId = game.productSupplierId,
                    productId = game.productId,
                    productName = game.productName,
                    name = game.name,
                    categoryName = name,
                    isDemoPlayRestricted = if (game.isDemoPlayRestricted == true) 1 else 0,
                    isRealPlayRestricted = if (game.isRealPlayRestricted == true) 1 else 0,
                    isMaintenance = if (game.isMaintenanceMode == true) 1 else 0,
                    progressiveJackpotsIds = game.progressiveJackpots?.joinToString(","),
                    highestProgressiveJackpotValue = value.toString(),
                    increasePerSecond = increasePerSecond.toString()
                )
            }
            playerLobbyRepository.insertGames(gameList)
        }
    }

    /**
     * A non-numeric id makes toInt throw, and any exception from the lookup is caught, so both
     * cases return null. A null id is passed on to the lookup as null.
     */
    fun getPlayerPromotions(promotionId: String?): PlayerPromotions? {
        return try {
            getPlayerPromotionById(promotionId?.toInt())
        } catch (ex: Exception) {
            null
        }
    }

    fun getCmsPromotionsCategories(categoryId: Int): List<CmsPromotionsCategory> {
        // A null result from the repository becomes an empty list, so callers never get null.
        return playerPromotionRepository.getCategoriesByType(categoryId).orEmpty()
    }

    /**
     * This check is local only, with no server call. A valid name hides the sheet and an invalid
     * one expands it with the validator's message.
     */
    fun validateName(name: String) {

        _nameValidation.value =
            when (val errorCode = name.validateName()) {
                null -> Pair(PopUpSheetMode.Hidden, null)
                else -> Pair(PopUpSheetMode.Expanded, errorCode)
            }
    }

    /**
     * The server response is searched for the first entry whose type is "Email". "Success" hides
     * the sheet and "EmailExist" shows the already-exists message. Any other status posts nothing,
     * leaving the previous value in place. A missing entry, a Failure or any other result shows
     * the generic error.
     */
    fun validateEmail(body: ValidatePlayerBody) {
        viewModelScope.launch {
            when (val response = apiRepository.validatePlayerData(body)) {
                is ApiResult.Success -> {
                    val playerData =
                        response.data.playerDataList?.firstOrNull { it.type == "Email" }
                    playerData?.let {
                        when (it.status) {
                            "Success" -> {
                                _emailValidation.value = Pair(PopUpSheetMode.Hidden, null)
                            }

                            "EmailExist" -> {
                                _emailValidation.value =
                                    Pair(
                                        PopUpSheetMode.Expanded,
                                        R.string.registration_error_email_exist
                                    )
                            }
                        }
                    } ?: run {
                        _emailValidation.value =
                            Pair(PopUpSheetMode.Expanded, R.string.error_generic)
                    }
                }

                is ApiResult.Failure -> {
                    _emailValidation.value = Pair(PopUpSheetMode.Expanded, R.string.error_generic)
                }

                else -> {
                    _emailValidation.value = Pair(PopUpSheetMode.Expanded, R.string.error_generic)
                }
            }
        }
    }

    /**
     * Mirrors validateEmail, but for the "Username" entry. Here "PrincipalExist" is the status
     * that means the username is already taken.
     */
    fun validateUsername(body: ValidatePlayerBody) {
        viewModelScope.launch {
            when (val response = apiRepository.validatePlayerData(body)) {
                is ApiResult.Success -> {
                    val playerData =
                        response.data.playerDataList?.firstOrNull { it.type == "Username" }
                    playerData?.let {
                        when (it.status) {
                            "Success" -> {
                                _usernameValidation.value = Pair(PopUpSheetMode.Hidden, null)
                            }

                            "PrincipalExist" -> {
                                _usernameValidation.value =
                                    Pair(
                                        PopUpSheetMode.Expanded,
                                        R.string.registration_error_username_exist
                                    )
                            }
                        }
                    } ?: run {
                        _usernameValidation.value =
                            Pair(PopUpSheetMode.Expanded, R.string.error_generic)
                    }
                }

                is ApiResult.Failure -> {
                    _usernameValidation.value = Pair(PopUpSheetMode.Expanded, R.string.error_generic)
                }

                else -> {
                    _usernameValidation.value = Pair(PopUpSheetMode.Expanded, R.string.error_generic)
                }
            }
        }
    }

    /**
     * Requests the welcome message for the currency the player entered. Any result other than
     * Success posts an Error with no message id.
     */
    fun loadWelcomeMessage(enteredCurrency: String) {
        viewModelScope.launch {
            when (val response = apiRepository.getWelcomeMessage(enteredCurrency)) {
                is ApiResult.Success -> {
                    _welcomeMessage.value = UiState.Success(response.data)
                }

                else -> _welcomeMessage.value = UiState.Error()
            }
        }
    }

    /**
     * The country data is passed to the validator as given, even when it is null. A valid number
     * hides the sheet and an invalid one expands it with the error.
     */
    fun validateMobile(mobileNumber: String, countryData: CountryPhoneInfo?) {
        val errorCode =
            mobileNumber.validateMobile(countryData)
        _mobileValidation.value =
            if (errorCode == null) Pair(PopUpSheetMode.Hidden, null) else Pair(
                PopUpSheetMode.Expanded,
                errorCode
            )

    }

    fun hasPromotionCategory(categoryName: String): Boolean {
        // Matches names ignoring case. When the repository returns null categories, the result is
        // false.
        return playerPromotionRepository.getCmsCategories()?.any { promotionCategory ->
            promotionCategory.name.equals(
                categoryName,
                true
            )
        } ?: false
    }
}
