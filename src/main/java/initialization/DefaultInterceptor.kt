package initialization

import interception.InterceptorManager
import logging.Logger

/** The interceptor that is always there: it notes the start and lets it go on. */
class DefaultInterceptor(private val entries: List<DefaultInterceptor>, private val manager: InterceptorManager) {

    fun intercept(initializer: SdkCallback) {
        Logger.debug("DefaultInterceptor", "intercept: starting with ${entries.size} interceptors")
    }
}
