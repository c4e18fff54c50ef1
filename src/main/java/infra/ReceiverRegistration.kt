package infra

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evdedex.infra.Infra

/**
 * A receiver of the library's local broadcasts (LocalBroadcastSender): [Builder.setReceiver]
 * registers it for the builder's actions; [unregister] and [register] stop and resume it.
 */
class ReceiverRegistration private constructor(private val actions: List<String>, private val receiver: (Context, Intent) -> Unit) {
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = receiver(context, intent)
    }

    fun register() {
        val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
        LocalBroadcastManager.getInstance(Infra.instance.getContext()).registerReceiver(broadcastReceiver, filter)
    }

    fun unregister() {
        LocalBroadcastManager.getInstance(Infra.instance.getContext()).unregisterReceiver(broadcastReceiver)
    }

    /** What a receiver is handed. */
    fun interface Receiver {
        fun onBroadcastReceived(context: Context, intent: Intent)
    }

    class Builder {
        private val actions = ArrayList<String>()

        fun setAction(action: String): Builder = apply { actions.add(action) }

        fun setReceiver(receiver: Receiver): ReceiverRegistration =
            ReceiverRegistration(actions, receiver::onBroadcastReceived).apply { register() }
    }
}
