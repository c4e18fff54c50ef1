package support

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

/** A thread of its own, named [name] at [priority], that hands its messages to the listener once they are due. */
class DispatchQueue(name: String, priority: Int) {
    private val thread = HandlerThread(name, priority).apply { start() }
    private var listener: MessageListener? = null
    private val handler = Handler(thread.looper) { listener?.handleMessage(it); true }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    fun sendMessage(message: Message, delayMs: Int) {
        handler.sendMessageDelayed(message, delayMs.toLong())
    }

    fun removeMessages(what: Int) = handler.removeMessages(what)

    fun removeAll() = handler.removeCallbacksAndMessages(null)
}
