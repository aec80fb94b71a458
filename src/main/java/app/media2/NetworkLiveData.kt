/*
 * Reports whether a network is available, but only while the LiveData has active observers. On
 * becoming active it posts the current state, then registers a default-network callback that posts
 * later changes. On becoming inactive it unregisters, and the registered flag keeps registration
 * and unregistration paired.
 */
package app.media2

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import androidx.lifecycle.LiveData

class NetworkLiveData(context: Context) : LiveData<Boolean>() {

    var connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The callback uses postValue because ConnectivityManager delivers it off the main
            // thread.
            postValue(true)

        }

        override fun onLost(network: Network) {
            super.onLost(network)
            postValue(false)
        }
    }

    private var registered = false

    fun unregister() {
        if (!registered) return
        connectivityManager.unregisterNetworkCallback(networkCallback)
        registered = false
    }

    fun checkConnection() {
        val networkInfo = connectivityManager.activeNetworkInfo
        // When there is no active network, activeNetworkInfo is null, so false is posted.
        val isAvailable = (networkInfo != null && networkInfo.isConnected)
        postValue(isAvailable)
    }

    override fun onActive() {
        super.onActive()
        checkConnection()
        if (!registered) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            registered = true
        }

    }

    override fun onInactive() {
        super.onInactive()
        unregister()
    }

}
