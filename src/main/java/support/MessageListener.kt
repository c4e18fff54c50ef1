package support

import android.os.Message

/** Takes the messages of a [DispatchQueue] when they are due. */
interface MessageListener {
    fun handleMessage(message: Message)
}
