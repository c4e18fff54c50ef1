package bootstrap

import android.content.Context
import com.evdedex.infra.Infra

/** Last step of the library's start: begins watching the network. */
object Bootstrap {
    @JvmField
    val instance = this

    fun register(context: Context) {
        Infra.instance.startService()
    }
}
