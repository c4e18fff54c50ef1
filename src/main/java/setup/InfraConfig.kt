package setup

/** What the host starts the library with: the brand (account) and the SDK version it reports. */
class InfraConfig(private val brandId: String, private val sdkVersion: String?) {

    fun getAuthParams(): String = brandId

    fun getSdkVersion(): String? = sdkVersion

    /** Called before the start when the app turns interceptors on (bool lp_interceptors_enabled). */
    fun prepare() {}
}
