package interception

import initialization.DefaultInterceptor
import initialization.SdkCallback

/**
 * Runs the library's start through its interceptors: each gets a turn, in order, before the
 * initializer starts the library.
 */
class InterceptorManager {

    private val entries = ArrayList<DefaultInterceptor>()

    fun getEntries(): List<DefaultInterceptor> = entries

    fun add(interceptor: DefaultInterceptor) {
        entries.add(interceptor)
    }

    fun isActive() = entries.isNotEmpty()

    fun setInitializer(initializer: SdkCallback) {
        entries.forEach { it.intercept(initializer) }
        initializer.start()
    }
}
