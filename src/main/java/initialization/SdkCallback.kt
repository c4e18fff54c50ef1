package initialization

import listener.api.UserInfo

/** How the host learns that the library has started; it also hands in its listener. */
abstract class SdkCallback {
    abstract fun getUserInfo(): UserInfo?

    abstract fun start()
}
