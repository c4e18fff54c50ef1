/*
 * Persists app and session state in an encrypted SharedPreferences file, reached through one
 * process-wide instance from getInstance. Plain strings and booleans are stored directly. Model
 * objects are turned into JSON with Gson when written and parsed back to their class when read.
 * Each setter finishes with apply(), so the in-memory value changes at once and the disk write
 * happens in the background. clearSession removes the login-bound keys and then calls
 * clearRemData, leaving device-level values such as URLs, the language code and the stored
 * username in place.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.vellaria.cn.app.data.models.PreLogin
import com.vellaria.cn.app.data.models.RemPlayerList
import com.vellaria.cn.app.data.models.WalletList
import com.vellaria.cn.app.data.models.request.registration.TrackingSource
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.BottomSheet
import com.vellaria.cn.app.data.models.response.CMSExternalWalletList
import com.vellaria.cn.app.data.models.response.FeatureToggle
import com.vellaria.cn.app.data.models.response.GameProviders
import com.vellaria.cn.app.data.models.response.LoginExtended
import com.vellaria.cn.app.data.models.response.LoginLogo
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.MobileResource
import com.vellaria.cn.app.data.models.response.PlayerFinances
import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import com.vellaria.cn.app.data.models.response.ProductList
import com.vellaria.cn.app.data.models.response.SignUpBonus
import com.vellaria.cn.app.data.models.response.SplashBackground
import com.vellaria.cn.app.data.models.response.VipLevelMappings
import com.vellaria.cn.app.data.models.response.WaitingBonuses
import com.google.gson.Gson
import logging.AppLogger

/**
 * Keeps the Context passed on first creation, and every read and write goes through the single
 * preferences object built when the instance is constructed.
 */
class SecurePrefs(private val context: Context){

    companion object {
        /**
         * Volatile so that a thread reading instance sees an object fully published by another
         * thread.
         */
        @Volatile
        private var instance: SecurePrefs? = null

        /**
         * Synchronized on the companion, so two threads racing on first use cannot build two
         * objects and open the encrypted file twice. Only the first caller's context is kept, and
         * contexts passed on later calls are ignored.
         */
        @Synchronized
        fun getInstance(context: Context): SecurePrefs {
            // Local copy so the shared field is read once for the null check and the return.
            var securePrefs = instance

            if (securePrefs == null) {
                securePrefs = SecurePrefs(context)
                instance = securePrefs
            }
            return securePrefs
        }
    }


    /**
     * Standard AES-256 GCM key spec from the security-crypto library, used to create the master
     * key in the Android Keystore.
     */
    private val keySpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    /**
     * Returns the alias of the keystore master key, creating it on first run and reusing it
     * afterwards, so data written in earlier sessions stays decryptable.
     */
    private val masterKey: String = MasterKeys.getOrCreate(keySpec)
    /**
     * Key names are encrypted with AES256_SIV, which is deterministic, so the same name always
     * maps to the same stored entry and lookups work. Values are encrypted with AES256_GCM. The
     * file is opened here in the constructor, so getInstance pays that cost once.
     */
    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        "shared_preferences_filename",
        masterKey,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    // <editor-fold desc="Preference Keys">

    private val countryCode = "key_country_code"
    /**
     * Each val in this block is a stored key name, not a value. Renaming one makes data saved
     * under the old name unreachable.
     */
    private val url = "key_url"
    private val msiteUrl = "key_msite_url"
    private val accessToken = "key_access_token"
    private val portalId = "key_portal_id"
    private val profile = "key_profile"
    private val mobileResource = "key_mobile_resource"
    private val promotions = "key_promotions"
    private val prelogin = "key_prelogin"
    private val languageCode = "key_language_code"
    private val splashBackground = "key_splash_background"
    private val onFirstLaunch = "key_on_first_launch"
    private val isLanguageChanged = "key_is_language_changed"
    private val isUserIndian = "key_is_user_indian"
    private val isLoggedIn = "key_is_logged_in"
    private val vipLevelMappings = "key_viplevelmappings"
    private val loyalty = "key_loyalty"
    private val totalBalance = "key_total_balance"
    private val otpDatetime = "key_otp_datetime"
    private val installStatus = "key_install_status"
    private val trackingSource = "key_tracking_source"
    private val productMapping = "key_product_mapping"
    private val restrictedProducts = "key_restricted_products"
    private val recentlyPlayedGames = "key_recently_played_games"
    private val recentlyPlayedGamePosition = "key_recently_played_game_position"
    private val myPromotions = "key_my_promotions"
    private val gameProviders = "key_game_providers"
    private val username = "key_username"
    private val cmsWalletList = "key_cms_wallet_list"
    private val shouldShowTransferCta = "key_should_show_transfer_cta"
    private val nonSeamlessExternalWalletList = "key_non_seamless_external_wallet_list"
    private val shouldRefreshToken = "key_should_refresh_token"
    private val shouldShowAppWidget = "key_should_show_app_widget"
    private val playerFinances = "key_player_finances"
    private val waitingBonusesFromCt = "key_waiting_bonuses_from_ct"
    private val waitingBonusesFromCms = "key_waiting_bonuses_from_cms"
    private val fingerprint = "key_fingerprint"
    private val remProfileId = "key_rem_profile_id"
    private val hasVipManager = "key_has_vip_manager"
    private val isRemOfflineDismissed = "key_is_rem_offline_dismissed"
    private val playerRelationshipData = "key_player_relationship_data"
    private val remBottomSheetContent = "key_rem_bottomsheet_content"
    private val remPlayerList = "key_rem_player_list"
    private val lastLoginDate = "key_last_login_date"
    private val shouldResetArguments = "key_should_reset_arguments"
    private val currencyList = "key_currency_list"
    private val forceChangeLocaleDuringLogin = "key_force_change_locale_during_login"
    private val productFlavor = "key_product_flavor"
    private val loginLogo = "key_login_logo"
    private val tableListItem = "key_table_list_item"
    private val announcementVersion = "key_announcement_version"
    private val wasAppClosed = "key_was_app_closed"
    private val bankAccountHolderName = "key_bank_account_holdername"
    private val mfaPromptDisplay = "key_mfa_prompt_display"
    /**
     * Used only as a suffix: the stored key is the username, an underscore, then this text.
     */
    private val shouldShowOtpFirstTimeActivation = "key_should_show_otp_first_time_activation"
    private val mfaRequired = "key_mfa_required"
    private val otpLoginExtended = "key_otp_login_extended"
    private val onboardingShown = "key_onboarding_shown"

    // </editor-fold>



    /**
     * Setters
     */
    fun setInstallStatus(status: String) {
        preferences.edit().putString(installStatus, status).apply()
    }

    fun setMobileResource(mobileResource: MobileResource?) {
        // Gson().toJson(null) gives the text "null", which getMobileResource parses back to null.
        // Passing null therefore clears the model in effect while leaving the key present.
        preferences.edit().putString(this.mobileResource, Gson().toJson(mobileResource)).apply()
    }

    fun setUrl(url: String) {
        preferences.edit().putString(this.url, url).apply()
    }

    fun setMsiteUrl(url: String) {
        preferences.edit().putString(this.msiteUrl, url).apply()
    }

    /**
     * Only a flag: the token and profile are stored under their own keys, and clearSession removes
     * all three.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        preferences.edit().putBoolean(isLoggedIn, loggedIn).apply()
    }

    fun setSplashBackground(background: SplashBackground?) {
        preferences.edit().putString(this.splashBackground, Gson().toJson(background)).apply()
    }

    fun setProfile(account: AccountProfile?) {
        preferences.edit().putString(profile, Gson().toJson(account)).apply()
    }

    fun setTrackingSource(trackingSource: TrackingSource?) {
        preferences.edit().putString(this.trackingSource, Gson().toJson(trackingSource)).apply()
    }

    fun setVipLevelMappings(vip: VipLevelMappings?) {
        preferences.edit().putString(vipLevelMappings, Gson().toJson(vip)).apply()
    }

    fun setPreLogin(preLogin: PreLogin?) {
        preferences.edit().putString(prelogin, Gson().toJson(preLogin)).apply()
    }

    fun setCountryCode(countryCode: String?) {
        // Passing null to putString removes the key, so getCountryCode then returns null.
        preferences.edit().putString(this.countryCode, countryCode).apply()
    }

    fun setLoginLogo(loginLogo: LoginLogo) {
        preferences.edit().putString(this.loginLogo, Gson().toJson(loginLogo)).apply()
    }

    fun setAccessToken(token: String) {
        preferences.edit().putString(this.accessToken, token).apply()
        // Logs only that the token changed, not the token itself.
        AppLogger.log("Preference Token updated")
    }

    fun setPortalId(portalId: String?) {
        preferences.edit().putString(this.portalId, portalId).apply()
        AppLogger.log("Portal Id: $portalId")
    }

    fun setTotalBalance(total: String) {
        preferences.edit().putString(this.totalBalance, total).apply()
    }

    fun setLastLoginDate(lastLoginDate: String?) {
        preferences.edit().putString(this.lastLoginDate, lastLoginDate).apply()
    }

    fun setSignUpBonus(signUpBonus: SignUpBonus) {
        // Writes under the waitingBonusesFromCms key, the same key getSignUpBonus reads, so the
        // sign-up bonus occupies that slot.
        preferences.edit().putString(this.waitingBonusesFromCms, Gson().toJson(signUpBonus)).apply()
    }

    fun setWaitingBonuses(waitingBonuses: WaitingBonuses?) {
        // Stored under the CT key, separate from the sign-up bonus slot; clearSession removes
        // both.
        preferences.edit().putString(this.waitingBonusesFromCt, Gson().toJson(waitingBonuses)).apply()
    }

    fun setShouldRefreshToken(shouldRefreshToken: Boolean) {
        preferences.edit().putBoolean(this.shouldRefreshToken, shouldRefreshToken).apply()
    }

    fun setCmsWalletList(walletList: CMSExternalWalletList?) {
        preferences.edit().putString(this.cmsWalletList, Gson().toJson(walletList)).apply()
    }

    fun setLoyalty(loyalty: Loyalty?) {
        preferences.edit().putString(this.loyalty, Gson().toJson(loyalty)).apply()
    }

    fun setHasVipManager(hasVipManager: Boolean) {
        preferences.edit().putBoolean(this.hasVipManager, hasVipManager).apply()
    }

    fun setPlayerRelationshipData(playerRelationshipData: PlayerRelationshipData?) {
        preferences.edit().putString(this.playerRelationshipData, Gson().toJson(playerRelationshipData)).apply()
    }

    fun setBankAccountHolderName(holderName: String) {
        preferences.edit().putString(bankAccountHolderName, holderName).apply()
    }

    fun setRemOfflineDismissed(remOfflineDismissed: Boolean) {
        preferences.edit().putBoolean(isRemOfflineDismissed, remOfflineDismissed).apply()
    }

    fun setRemProfileId(profileId: String?) {
        preferences.edit().putString(this.remProfileId, profileId).apply()
    }

    fun setRemBottomSheet(bottomSheet: BottomSheet?) {
        preferences.edit().putString(this.remBottomSheetContent, Gson().toJson(bottomSheet)).apply()
    }

    fun setRemPlayerList(playerList: RemPlayerList?) {
        preferences.edit().putString(this.remPlayerList, Gson().toJson(playerList)).apply()
    }

    fun setPlayerFinances(playerFinances: PlayerFinances?) {
        preferences.edit().putString(this.playerFinances, Gson().toJson(playerFinances)).apply()

    }

    fun setShouldShowAppWidget(shouldShowAppWidget: Boolean) {
        preferences.edit().putBoolean(this.shouldShowAppWidget, shouldShowAppWidget).apply()
    }

    fun setFeatureToggle(toggle: FeatureToggle?) {
        // Stored under the product mapping key, which getFeatureToggle reads back with the same
        // class.
        preferences.edit().putString(this.productMapping, Gson().toJson(toggle)).apply()
    }

    fun setRestrictedProducts(listMap: Map<String, ProductList>?) {
        // Serialises the whole map into one JSON object keyed by the same strings. Reading it back
        // needs ProductMapTypeToken to rebuild the ProductList values.
        val map = Gson().toJson(listMap)
        preferences.edit().putString(restrictedProducts, map).apply()
    }

    fun setGameProviders(providers: GameProviders?) {
        preferences.edit().putString(this.gameProviders, Gson().toJson(providers)).apply()
    }

    fun setUsername(username: String?) {
        preferences.edit().putString(this.username, username).apply()
    }

    fun setShouldShowOtpFirstTime(username: String, shouldShowOtpFirstTime: Boolean) {
        // For username player1 the key becomes player1_key_should_show_otp_first_time_activation,
        // so each user on the device has a separate flag.
        preferences.edit().putBoolean("${username}_$shouldShowOtpFirstTimeActivation", shouldShowOtpFirstTime).apply()
    }

    fun setAnnouncementVersion(version: String) {
        preferences.edit().putString(this.announcementVersion, version).apply()
    }

    fun setOnboardingShown(shown: Boolean) {
        // Read back by hasUserTapped, which uses the same key.
        preferences.edit().putBoolean(onboardingShown, shown).apply()
    }

    fun setAppClosed(appClosed: Boolean) {
        preferences.edit().putBoolean(wasAppClosed, appClosed).apply()
    }

    fun setLoginExtended(loginExtended: LoginExtended) {
        // clearSession removes this key, so a fresh login starts without extended state.
        preferences.edit().putString(otpLoginExtended, Gson().toJson(loginExtended)).apply()
    }
    /**
     * Getters
     */
    fun getUrl(): String {
        // An absent key yields the default "", so the result is empty rather than null before
        // setUrl runs.
        return preferences.getString(url, "")!!
    }

    fun getMsiteUrl(): String {
        return preferences.getString(msiteUrl, "")!!
    }

    fun getAccessToken(): String {
        // An empty string means no token, for example right after clearSession removes it.
        return preferences.getString(accessToken, "")?:""
    }

    fun getProfile(): AccountProfile? {
        // An absent key passes "" to Gson, which yields null. Callers therefore get null both
        // before setProfile and after clearSession.
        return Gson().fromJson(preferences.getString(profile,""), AccountProfile::class.java)
    }

    fun getPortalId(): String {
        return preferences.getString(portalId, "")?:""
    }

    fun getMobileResource(): MobileResource? {
        // When absent, "" is handed to Gson().fromJson rather than null. Other getters pass null instead,
        // so the absent case differs between keys.
        return Gson().fromJson(preferences.getString(mobileResource,""), MobileResource::class.java)
    }

    fun getLanguageCode(): String {
        // The null default lets the Elvis fall back to zh-CN only when the key was never written;
        // a stored empty string is returned as is.
        return (preferences.getString(languageCode, null))?:"zh-CN"
    }

    fun getVipLevelMappings(): VipLevelMappings? {
        return Gson().fromJson(preferences.getString(vipLevelMappings,""), VipLevelMappings::class.java)
    }

    fun getPreLogin(): PreLogin? {
        return Gson().fromJson(preferences.getString(prelogin,""), PreLogin::class.java)
    }

    fun getCountryCode(): String? {
        return preferences.getString(this.countryCode, null)
    }

    fun getLoginLogo(): LoginLogo? {
        return Gson().fromJson(preferences.getString(loginLogo, ""), LoginLogo::class.java)
    }

    fun getTotalBalance(): String {
        // Empty before setTotalBalance and again after clearSession removes the balance.
        return preferences.getString(totalBalance, "")!!
    }

    fun getLastLoginDate(): String? {
        return preferences.getString(lastLoginDate, null)
    }

    fun getSignUpBonus(): SignUpBonus? {
        // Reads the slot written by setSignUpBonus. With nothing stored, Gson receives null and
        // returns null.
        return Gson().fromJson(preferences.getString(waitingBonusesFromCms, null), SignUpBonus::class.java)
    }

    fun getWaitingBonuses(): WaitingBonuses? {
        return Gson().fromJson(preferences.getString(waitingBonusesFromCt, null), WaitingBonuses::class.java)
    }

    fun shouldRefreshToken(): Boolean {
        // False until setShouldRefreshToken(true) runs; clearSession removes the key, which brings
        // it back to false.
        return preferences.getBoolean(shouldRefreshToken, false)
    }

    fun getLoyalty(): Loyalty? {
        return Gson().fromJson(preferences.getString(loyalty,""), Loyalty::class.java)
    }

    fun isLoggedIn(): Boolean {
        return preferences.getBoolean(isLoggedIn, false)
    }

    fun getPlayerRelationshipData(): PlayerRelationshipData? {
        return Gson().fromJson(preferences.getString(playerRelationshipData,""), PlayerRelationshipData::class.java)
    }

    fun hasVipManager(): Boolean {
        return preferences.getBoolean(hasVipManager, false)
    }

    fun getBankAccountHolderName(): String? {
        // Declared nullable, but the "" default makes an absent name come back as an empty string.
        return preferences.getString(bankAccountHolderName, "")
    }

    /** Per-user flag like the OTP one above; false when never stored. */
    fun isBiometricLoginEnabled(userId: String): Boolean =
        preferences.getBoolean("${userId}_key_biometric_login_enabled", false)

    /**
     * Uses the same key format as isBiometricLoginEnabled, e.g.
     * player1_key_biometric_login_enabled. clearSession does not remove it, so the setting
     * survives logout.
     */
    fun setBiometricLoginEnabled(userId: String, enabled: Boolean) {
        preferences.edit().putBoolean("${userId}_key_biometric_login_enabled", enabled).apply()
    }

    fun shouldShowOtpFirstTime(username: String): Boolean {
        // Defaults to true, so a username never seen before shows OTP activation until
        // setShouldShowOtpFirstTime stores false.
        return preferences.getBoolean("${username}_$shouldShowOtpFirstTimeActivation", true)
    }

    fun isRemOfflineDismissed(): Boolean {
        return preferences.getBoolean(isRemOfflineDismissed, false)
    }

    fun getFingerprint(): String? {
        return preferences.getString(fingerprint, null)
    }

    fun getRemProfileId(): String? {
        return preferences.getString(remProfileId,null)
    }

    fun getRemPlayerList(): RemPlayerList? {
        return Gson().fromJson(preferences.getString(remPlayerList,""), RemPlayerList::class.java)
    }

    fun getNonSeamlessExternalWalletList(): WalletList? {
        return Gson().fromJson(preferences.getString(nonSeamlessExternalWalletList, ""), WalletList::class.java)
    }

    fun getPlayerFinances(): PlayerFinances? {
        // The null default means a missing entry reaches Gson as null and comes back as null, not
        // as an empty object.
        return Gson().fromJson(preferences.getString(playerFinances,null), PlayerFinances::class.java)
    }

    fun getFeatureToggle(): FeatureToggle? {
        return Gson().fromJson(preferences.getString(productMapping, null), FeatureToggle::class.java)
    }

    fun shouldShowAppWidget(): Boolean {
        return preferences.getBoolean(shouldShowAppWidget,false)
    }


    fun getRestrictedProducts(): Map<String, ProductList>? {
        val map = preferences.getString(restrictedProducts,null)
        // The token carries the full generic type. Without it, Gson would only know Map and would
        // build the values as generic tree maps instead of ProductList objects.
        val type = ProductMapTypeToken().type
        return Gson().fromJson(map, type)
    }

    fun getUsername(): String? {
        return preferences.getString(username, null)
    }

    fun getLoginExtended(): LoginExtended? {
        return Gson().fromJson(preferences.getString(otpLoginExtended, null), LoginExtended::class.java)
    }

    fun getAnnouncementVersion(): String? {
        return preferences.getString(announcementVersion, null)
    }

    fun hasUserTapped(): Boolean {
        // Reads the onboarding key that setOnboardingShown writes, so it is false until that call
        // stores true.
        return preferences.getBoolean(onboardingShown, false)
    }

    fun isAppClosed(): Boolean {
        return preferences.getBoolean(wasAppClosed,false)
    }



    fun clearSession(){
        // Each removal uses its own editor and apply. The in-memory store updates at once, so
        // later reads in this method already see the removed keys.
        preferences.edit().remove(totalBalance).apply()
        preferences.edit().remove(accessToken).apply()
        preferences.edit().remove(profile).apply()
        preferences.edit().remove(loyalty).apply()
        preferences.edit().remove(promotions).apply()
        preferences.edit().remove(isLoggedIn).apply()
        preferences.edit().remove(recentlyPlayedGames).apply()
        preferences.edit().remove(shouldRefreshToken).apply()
        preferences.edit().remove(waitingBonusesFromCms).apply()
        preferences.edit().remove(waitingBonusesFromCt).apply()
        preferences.edit().remove(hasVipManager).apply()
        preferences.edit().remove(bankAccountHolderName).apply()
        // Rebuilds the per-user OTP key from the stored username, which this method leaves in
        // place, so that user's flag returns to its true default.
        preferences.edit().remove("${getUsername()}_$shouldShowOtpFirstTimeActivation").apply()
        preferences.edit().remove(otpLoginExtended).apply()

        // REM values are cleared last through clearRemData, which can also be called on its own.
        clearRemData()
    }

    fun clearRemData(){
        // Clears only the REM profile id, the offline-dismissed flag and the relationship data;
        // the REM bottom sheet and player list keys stay stored.
        preferences.edit().remove(remProfileId).apply()
        preferences.edit().remove(isRemOfflineDismissed).apply()
        preferences.edit().remove(playerRelationshipData).apply()
    }

}
