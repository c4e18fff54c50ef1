package util

import android.os.Handler
import android.os.Looper

/**
 * Runs a task on the main thread. JsBridge uses it: a WebView calls its JavaScript interface on a
 * background thread, and the view model's LiveData may only be set on the main thread.
 */
object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        handler.post(task)
    }
}
