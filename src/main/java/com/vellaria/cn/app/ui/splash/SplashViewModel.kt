/*
 * Drives the splash screen: it fetches a mobile resource configuration, keeps it in
 * mobileResourceCache and preference, then loads remote settings, checks maintenance and version,
 * and decides between a session check and auto-login. The UI sees results only through the
 * read-only LiveData views of the private MutableLiveData fields. With a single endpoint,
 * getMobileResource2 leads to loadApis. loadApis starts setSplashLoadingBackground, waits five
 * seconds, loads logo, feature toggle and restricted products, then runs checkMaintenance, which
 * ends in applyVersionCheck and possibly checkSession. Methods that read mobileResourceCache throw
 * on the lateinit access unless a successful fetch has already assigned it.
 */
package com.vellaria.cn.app.ui.splash

import androidx.lifecycle.LiveData
import app.prefs.*
import app.analytics2.HostSetting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import com.vellaria.cn.app.base.BaseViewModel
import network.ApiResult
import com.vellaria.cn.app.data.models.response.MobileResource
import app.repository.ApiRepository
import app.repository.MSiteRepository
import app.repository.MobileResourceRepository
import app.repository.UserTappedRepository
import app.store.entity.LoggedInUser
import background.SplashBackgroundState
import background.GradientBackground
import background.ImageBackground
import background.SolidBackground
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
   private val mobileResourcesRepository: MobileResourceRepository,
   private val userTappedRepository: UserTappedRepository,
   apiRepository: ApiRepository,
   private  val mSiteApiRepository: MSiteRepository) : BaseViewModel(apiRepository) {

   /**
    * Pairs the endpoint that served the splash background with the parsed background state, so the
    * UI knows which host the image path was built from.
    */
   private val _backgroundResult = MutableLiveData<UiState<Pair<String,SplashBackgroundState>>>()
   val backgroundResult: LiveData<UiState<Pair<String,SplashBackgroundState>>> get() = _backgroundResult

   /**
    * Carries more than errors: getMobileResourceFallback posts UiState.Success with the endpoint
    * that served the resource. Failures post a message formed as the endpoint, then "&&", then a
    * code.
    */
   private val _errorMessage = MutableLiveData<UiState<String?>>()
   val errorMessage: LiveData<UiState<String?>> get() = _errorMessage

   private val _maintenanceState = MutableLiveData<Boolean>()
   val maintenanceState: LiveData<Boolean> get() = _maintenanceState

   /**
    * Holds the cached resource when applyVersionCheck's comparison returns 1, and null otherwise,
    * in which case a session check has been started.
    */
   private val _mobileResourceState = MutableLiveData<MobileResource?>()
   val mobileResourceState: LiveData<MobileResource?> get() = _mobileResourceState

   /**
    * Set to true on both success and ApiResult.Error from the feature flag call. Other results
    * leave it unset.
    */
   private val _featureToggleLoaded = MutableLiveData<Boolean>()
   val featureToggleLoaded: LiveData<Boolean> get() = _featureToggleLoaded

   private val _checkSessionResult = MutableLiveData<UiState<CheckSession>>()
   val checkSessionResult: LiveData<UiState<CheckSession>> get() = _checkSessionResult

   private val _autoLoginResult = MutableLiveData<UiState<Unit>>()
   val autoLoginResult: LiveData<UiState<Unit>> get() = _autoLoginResult

   /**
    * Only ever set to true, and only when every mSite endpoint fails to return settings.
    */
   private val _splashLoadingDone = MutableLiveData<Boolean>()
   val splashLoadingDone: LiveData<Boolean> get() = _splashLoadingDone

   //mobileResourceCache mobileResource cache
   private lateinit var mobileResourceCache: MobileResource

   /**
    * Returns the username held in preference, not a cached setting.
    */
   fun getCacheSetting():String?{
      return preference.username
   }

   /**
    * Stores "CN" as the country code before any request. When the endpoint string splits on commas
    * into more than one entry, the fallback path handles everything and loadApis is not started
    * from here.
    */
   fun getMobileResource2(){
      preference.countryCode = "CN"
      val endpoints = HostSetting.apply("https://res-alpha.example/native/app/config/,https://res-beta.example/native/app/config/,https://res-gamma.example/native/app/config/,https://res-delta.example/native/app/config/,https://res-alpha.example/native/app/config/").split(",")
      if(endpoints.size > 1){
         getMobileResourceFallback(endpoints)
      } else{
         viewModelScope.launch {
            // Timeout results are retried up to two times. Any other non-success result exits the
            // loop at once without a retry.
            val maxRetries = 2
            var retryCount = 0
            var initialDelay = 100L
            val maxDelay = 1000L
            val factor = 2.0
            // Retry with exponential backoff while the request times out
            var resource = mobileResourcesRepository.getResource(HostSetting.apply("https://res-alpha.example/native/app/config/,https://res-beta.example/native/app/config/,https://res-gamma.example/native/app/config/,https://res-delta.example/native/app/config/,https://res-alpha.example/native/app/config/android-china.json"))
            while (resource is ApiResult.Timeout && retryCount < maxRetries ){
               delay(initialDelay)
               // Worked trace: the first wait is 100 ms and initialDelay becomes 200. The second
               // wait is 200 ms and initialDelay becomes 400. The loop stops at two retries, so
               // the 1000 ms cap is never reached and at most three requests are made.
               initialDelay = (initialDelay * factor).toLong().coerceAtMost(maxDelay)
               retryCount ++
               resource = mobileResourcesRepository.getResource(HostSetting.apply("https://res-alpha.example/native/app/config/,https://res-beta.example/native/app/config/,https://res-gamma.example/native/app/config/,https://res-delta.example/native/app/config/,https://res-alpha.example/native/app/config/android-china.json"))
            }
            if(resource is ApiResult.Success){
               // The cache must be assigned before loadApis, because checkMaintenance and
               // setSplashLoadingBackground read it.
               mobileResourceCache = resource.data
               preference.mobileResource =mobileResourceCache
               loadApis()
            } else {
               _errorMessage.value = UiState.Error(message = "https://res-alpha.example/native/app/config/,https://res-beta.example/native/app/config/,https://res-gamma.example/native/app/config/,https://res-delta.example/native/app/config/,https://res-alpha.example/native/app/config/&&001")
            }
         }
      }
   }

   /**
    * Every endpoint except the last is tried directly for the resource file, and failures there
    * are silent. The last endpoint is used instead to fetch a list of further hosts, each tried in
    * order. Example with [A, B, C]: A and B are fetched directly, and C supplies the list.
    */
   fun getMobileResourceFallback(endpointList: List<String>){
      viewModelScope.launch {
         endpointList.forEachIndexed { index, endpoint ->
            if(index == endpointList.size - 1){
               val resourceList = mobileResourcesRepository.getResourceList(endpoint + "mobile_resource_list.json")
               if(resourceList is ApiResult.Success){
                  val result = resourceList.data.mobileResourceList
                  // A null list posts nothing to errorMessage.
                  result?.forEachIndexed { index2, endpoint2 ->
                     val resource = mobileResourcesRepository.getResource(endpoint2 + "android-china.json")
                     if(resource is ApiResult.Success){
                        mobileResourceCache = resource.data
                        preference.mobileResource =mobileResourceCache
                        _errorMessage.value = UiState.Success(data = endpoint2)
                        // Ends the whole coroutine, not just this lambda, so no later host is
                        // tried after a success.
                        return@launch
                     } else {
                        // Matching is by value, so an earlier entry equal to the last one also
                        // posts the error before the loop moves on.
                        if(endpoint2 == result.last()){
                           _errorMessage.value = UiState.Error(message = if(resource is ApiResult.Failure) "$endpoint2&&${resource.error?.code}" else "$endpoint2&&002")
                        }
                     }
                  }
               }else{
                  // Failure carries the server error code. Timeout and NetworkError share one
                  // code, and any other result posts the bare endpoint.
                  if(resourceList is ApiResult.Failure){
                     _errorMessage.value = UiState.Error(message = "$endpoint&&${resourceList.error?.code}")
                  }else if (resourceList is ApiResult.Timeout || (resourceList is ApiResult.NetworkError)) {
                     _errorMessage.value = UiState.Error(message = "$endpoint&&001")
                  } else {
                     _errorMessage.value = UiState.Error(message = endpoint)
                  }
               }
            } else{
               val resource = mobileResourcesRepository.getResource(endpoint + "android-china.json")
               if(resource is ApiResult.Success){
                  mobileResourceCache = resource.data
                  preference.mobileResource =mobileResourceCache
                  _errorMessage.value = UiState.Success(data = endpoint)
                  return@launch
               }
            }
         }
      }
   }

   /**
    * Only reached from checkMaintenance. When currentVersionCN is null, the session check starts
    * and the resource state is posted as null.
    */
   private fun applyVersionCheck() {
      val currentVersion = mobileResourceCache.currentVersionCN
      if (currentVersion != null) {
         // Only a return value of exactly 1 counts as latest. Any other result, including equal
         // versions, takes the session-check path.
         val isLatest = Utils.compareVersions(currentVersion, "1.6.526") == 1
         _mobileResourceState.value = if (isLatest) mobileResourceCache else {
            checkSession()
            null
         }
      } else {
         checkSession()
         _mobileResourceState.value = null
      }
   }

   /**
    * Maintenance is reported only when the flag is true and currentVersionCN equals the fixed
    * version string. In every other case, the version check runs first and maintenanceState is
    * then posted as false.
    */
   fun checkMaintenance() {
      val currentVersion = mobileResourceCache.currentVersionCN
      val maintenance = mobileResourceCache.isMaintenanceCN

      if (maintenance != null) {
         val shouldExit = currentVersion == "1.6.526" && maintenance
         if (shouldExit) {
            _maintenanceState.value = true
            // Returning here skips both applyVersionCheck and the false post, so no session check
            // starts during maintenance.
            return
         } else {
            // Not maintenance or version mismatch — check version
            applyVersionCheck()
         }
      } else {
         // maintenance flag is null — check version anyway
         applyVersionCheck()
      }
      _maintenanceState.value = false
   }

   /**
    * The async block is awaited at once, so the steps inside run in sequence.
    * setSplashLoadingBackground launches its own coroutine and is not awaited, so only the
    * five-second delay separates it from the loads that follow.
    */
   fun loadApis(){
      viewModelScope.launch{
         val loadApi = async{
            setSplashLoadingBackground(isSplash = false)
            delay(5000)
            loadLoginLogo()
            loadFeatureToggle()
            loadRestrictedProducts()
            // Runs last, after logo, feature toggle and restricted products have been written to
            // preference.
            checkMaintenance()
         }
         loadApi.await()
      }
   }

   private suspend fun loadFeatureToggle() {
      when (val result = apiRepository.getFeatureFlag()) {
         is ApiResult.Success -> {
            // The portal id comes from the same toggle and is stored next to it. attemptAutoLogin
            // reads the toggle back through featureToggle().
            preference.featureToggle = result.data.featureToggle
            preference.setPortalId(result.data.featureToggle?.getDedicatedPortalId())
            _featureToggleLoaded.value = true
         }

         is ApiResult.Error -> {
            _featureToggleLoaded.value = true
         }

         else -> {
         }
      }
   }

   suspend fun loadLoginLogo(){
      when(val result = apiRepository.getLoginLogo()){
         is ApiResult.Success ->{
            preference.loginLogo = result.data
         }

         else->{

         }
      }
   }

   suspend fun loadRestrictedProducts(){
      when(val result = apiRepository.getProductMapping()){
         is ApiResult.Success ->{
            preference.restrictedProducts = result.data.restrictedProduct
         }

         else->{

         }
      }
   }

   /**
    * Failures leave the previously stored profile untouched.
    */
   suspend fun reloadPlayerProfile(){
      when(val result = apiRepository.getAccountProfile()){
         is ApiResult.Success ->{
            preference.profile = result.data
         }

         else->{

         }
      }
   }


   fun checkSession() {
      viewModelScope.launch {
         // Only check session if the user is logged in, remember me is enabled,
         // and MFA is not required at the current app login
         if (preference.isLoggedIn() &&
            (preference.preLogin?.isRememberMe == true) &&
            (preference.loginExtended?.currentMfaRequiredValue != true)) {
            when (apiRepository.checkSession()) {
               is ApiResult.Success -> {
                  _checkSessionResult.value = UiState.Success(CheckSession.REQUEST_SUCCESS)
               }
               else -> {
                  _checkSessionResult.value = UiState.Error()
               }
            }
         } else {
            // Skip check for logged-out users, unchecked remember me, or MFA-requiring sessions
            _checkSessionResult.value = UiState.Success(CheckSession.NOT_AVAILABLE)
         }
      }
   }

   fun attemptAutoLogin(deviceFingerprint: String, domain: String) {
      viewModelScope.launch {
         // A missing preLogin sends empty credentials and rememberMe "false" instead of aborting.
         val username = preference.preLogin?.username ?: ""
         val password = preference.preLogin?.password ?: ""
         val isRememberMe = preference.preLogin?.isRememberMe ?: false

         when (val result = apiRepository.loginExtended(
            login = username,
            password = password,
            deviceFingerprint = deviceFingerprint,
            rememberMe = isRememberMe.toString(),
            dedicatedPortalId = featureToggle()?.getDedicatedPortalId() ?: "",
            host = domain
         )) {
            is ApiResult.Success -> {
               val loginResult = result.data

               // Handle successful login
               preference.hasVipManager = loginResult.hasVipManager ?: false
               preference.accessToken = loginResult.token
               // Token, VIP flag and last login time are stored before the profile reload, so that
               // call runs after the new token is in preference.
               preference.shouldRefreshToken = false
               preference.lastLoginDate = loginResult.lastLoginTime

               val profileJob = async { reloadPlayerProfile() }
               // Awaited at once, so the profile is stored before the user record and the success
               // signal.
               profileJob.await()

               // Check if this is a new user
               if (!hasLoggedInUser(username)) {
                  insertUserToLoggedInUser(LoggedInUser(username = username, mfaPromptDisplay = true))
               }

               if (loginResult.mfaRequired == true) {
                  // Runs only when the login response says MFA is required, after any new user
                  // record has been inserted with mfaPromptDisplay true.
                  updateMfaPromptDisplay(getPlayerRegion().toString(), false)
               }

               _autoLoginResult.value = UiState.Success(Unit)

            }
            else -> {
               _autoLoginResult.value = UiState.Error()
            }

         }
      }
   }

   /**
    * Delegates to isRewardClaimed and treats a null answer as false.
    */
   fun isUsernameRemembered(username:String): Boolean = userTappedRepository.isRewardClaimed(username) ?: false

   /**
    * The mSite endpoints are tried first, and each one is written to preference.msiteUrl before
    * its fetch. After a full failure, the last endpoint tried stays stored. The splash background
    * is then fetched from the main endpoints, each written to preference.url, stopping at the
    * first success.
    */
   fun setSplashLoadingBackground(isSplash:Boolean){
      viewModelScope.launch {
         val endpoints = mobileResourceCache.endpointsChina
         val mSiteEndpoints = mobileResourceCache.mSiteEndpointsChina
         if(mSiteEndpoints !=null){
            for ((index, endpoint) in mSiteEndpoints.withIndex()) {
               preference.msiteUrl = endpoint
               val responseMSite = mSiteApiRepository.fetchSettings()
               if(responseMSite is ApiResult.Success){
                  break
               } else {
                  if(index == mSiteEndpoints.size-1){
                     _splashLoadingDone.value = true
                  }
               }
            }
         }
         if(endpoints !=null){
            endpoints.forEachIndexed { index, endpoint ->
               preference.url = endpoint
               // The endpoint stored in preference.url just above is assumed to be the host used
               // by this request.
               val response = apiRepository.getSplashBackground()
               if(response is ApiResult.Success){
                  val data = response.data
                  preference.setSplashBackground(data)
                  // An unknown type, an empty color, or a gradient missing either color posts an
                  // error even though the request succeeded.
                  val type = when(data.type){
                     "image" -> UiState.Success<Pair<String,SplashBackgroundState>>(endpoint to ImageBackground(image = "$endpoint${data.image}", logo = data.splashIcon))
                     "color" -> {
                        if(data.color.isNullOrEmpty()){
                           UiState.Error()
                        } else{
                           UiState.Success<Pair<String,SplashBackgroundState>>(endpoint to SolidBackground(color = data.color, logo = data.splashIcon))
                        }
                     }
                     "gradient" -> {
                        if(data.startColor.isNullOrEmpty() || data.endColor.isNullOrEmpty()){
                           UiState.Error()
                        } else{
                           UiState.Success<Pair<String,SplashBackgroundState>>(endpoint to GradientBackground(topColor = data.startColor, bottomColor = data.endColor, logo = data.splashIcon))
                        }
                     }
                     else -> UiState.Error()
                  }
                  _backgroundResult.value = type
                  // Only the splash-mode call starts a session check, five seconds after posting
                  // the background. loadApis passes false, and its path reaches checkSession
                  // through checkMaintenance instead.
                  if(isSplash){
                     delay(5000)
                     checkSession()
                  }
                  // Leaves the coroutine, so later endpoints are not tried and preference.url
                  // keeps the endpoint that succeeded.
                  return@launch
               } else{
                  // Intermediate failures post Error(0, endpoint). Only the last endpoint's
                  // failure posts the "&&" coded message.
                  _backgroundResult.value = if(index == endpoints.size-1) UiState.Error(message = "$endpoint&&003") else UiState.Error(0, endpoint)
               }
            }
         }
      }
   }
}
