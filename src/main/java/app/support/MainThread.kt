package app.support

import android.os.Handler
import android.os.Looper

/** Runs work later on the main thread. */
object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: Runnable) {
        handler.post(task)
    }
}
