package logging

import android.util.Log
import logger.BaseLogAdapter

/** The app's logger: hands each line to the adapters added at start, each of which may drop it. */
object AppLogger {

    private val adapters = mutableListOf<BaseLogAdapter>()

    @JvmStatic
    fun addAdapter(adapter: BaseLogAdapter) {
        synchronized(adapters) { adapters.add(adapter) }
    }

    @JvmStatic
    fun log(message: String) = write(Log.DEBUG, null, message)

    @JvmStatic
    fun d(message: String) = write(Log.DEBUG, null, message)

    @JvmStatic
    fun debug(message: String) = write(Log.DEBUG, null, message)

    @JvmStatic
    fun debug(tag: String, message: String) = write(Log.DEBUG, tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = write(Log.INFO, tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = write(Log.WARN, tag, message)

    @JvmStatic
    fun warning(tag: String, message: String) = write(Log.WARN, tag, message)

    @JvmStatic
    fun error(message: String) = write(Log.ERROR, null, message)

    @JvmStatic
    fun error(tag: String, message: String) = write(Log.ERROR, tag, message)

    private fun write(priority: Int, tag: String?, message: String) {
        val targets = synchronized(adapters) { adapters.toList() }
        for (adapter in targets) {
            if (adapter.isLoggable(priority, tag)) adapter.log(priority, tag, message)
        }
    }
}
