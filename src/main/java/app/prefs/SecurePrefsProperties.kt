package app.prefs

import com.vellaria.cn.app.data.models.PreLogin
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.FeatureToggle
import com.vellaria.cn.app.data.models.response.LoginExtended
import com.vellaria.cn.app.data.models.response.LoginLogo
import com.vellaria.cn.app.data.models.response.MobileResource
import com.vellaria.cn.app.data.models.response.ProductList

// The callers read and write SecurePrefs' values as properties (preference.url = ...), while the
// class holds them behind its get/set functions: these properties join the two.

var SecurePrefs.url: String
    get() = getUrl()
    set(value) = setUrl(value)

var SecurePrefs.msiteUrl: String
    get() = getMsiteUrl()
    set(value) = setMsiteUrl(value)

var SecurePrefs.accessToken: String
    get() = getAccessToken()
    set(value) = setAccessToken(value)

var SecurePrefs.profile: AccountProfile?
    get() = getProfile()
    set(value) = setProfile(value)

var SecurePrefs.portalId: String
    get() = getPortalId()
    set(value) = setPortalId(value)

var SecurePrefs.mobileResource: MobileResource?
    get() = getMobileResource()
    set(value) = setMobileResource(value)

val SecurePrefs.languageCode: String
    get() = getLanguageCode()

var SecurePrefs.preLogin: PreLogin?
    get() = getPreLogin()
    set(value) = setPreLogin(value)

var SecurePrefs.countryCode: String?
    get() = getCountryCode()
    set(value) = setCountryCode(value)

var SecurePrefs.loginLogo: LoginLogo?
    get() = getLoginLogo()
    set(value) = setLoginLogo(value!!)

var SecurePrefs.lastLoginDate: String?
    get() = getLastLoginDate()
    set(value) = setLastLoginDate(value)

var SecurePrefs.shouldRefreshToken: Boolean
    get() = shouldRefreshToken()
    set(value) = setShouldRefreshToken(value)

var SecurePrefs.hasVipManager: Boolean
    get() = hasVipManager()
    set(value) = setHasVipManager(value)

var SecurePrefs.featureToggle: FeatureToggle?
    get() = getFeatureToggle()
    set(value) = setFeatureToggle(value)

var SecurePrefs.restrictedProducts: Map<String, ProductList>?
    get() = getRestrictedProducts()
    set(value) = setRestrictedProducts(value)

var SecurePrefs.username: String?
    get() = getUsername()
    set(value) = setUsername(value)

val SecurePrefs.loginExtended: LoginExtended?
    get() = getLoginExtended()

val SecurePrefs.fingerprint: String?
    get() = getFingerprint()

var SecurePrefs.loggedIn: Boolean
    get() = isLoggedIn()
    set(value) = setLoggedIn(value)
