package status

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.evdedex.infra.Infra

/** Whether the device is online: watched while started, asked of the system otherwise. */
class NetworkStatus {

    private val watcher = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            online = true
        }

        override fun onLost(network: Network) {
            online = isInternetAvailable(ignoreWatch = true)
        }
    }

    fun start() {
        online = isInternetAvailable(ignoreWatch = true)
        connectivity()?.registerDefaultNetworkCallback(watcher)
        watching = true
    }

    fun stop() {
        if (!watching) return
        watching = false
        connectivity()?.unregisterNetworkCallback(watcher)
    }

    companion object {
        @Volatile
        private var watching = false

        @Volatile
        private var online = false

        private fun connectivity() =
            Infra.instance.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        @JvmStatic
        @JvmOverloads
        fun isInternetAvailable(ignoreWatch: Boolean = false): Boolean {
            if (watching && !ignoreWatch) return online
            val manager = connectivity() ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
