package logger

import android.util.Log

/** How an adapter of [logging.AppLogger] writes: the default tag and whether the thread is named. */
class LogConfig private constructor(val tag: String, private val showThreadInfo: Boolean) {

    fun log(priority: Int, tag: String?, message: String) {
        val text = if (showThreadInfo) "[${Thread.currentThread().name}] $message" else message
        Log.println(priority, tag ?: this.tag, text)
    }

    class Builder {
        private var tag = "AppLogger"
        private var showThreadInfo = true

        fun showThreadInfo(show: Boolean) = apply { showThreadInfo = show }

        fun tag(tag: String) = apply { this.tag = tag }

        fun build() = LogConfig(tag, showThreadInfo)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
