package com.calvovan.parkingandbici.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Emits true when a network with internet becomes available and false when it is lost. It listens
 * only while observed, and emits nothing until the first change.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used because network callbacks do not arrive on the main thread.
            postValue(true)
        }

        override fun onLost(network: Network) {
            // This is sent for each network, so losing one of two connected networks still emits
            // false.
            postValue(false)
        }
    }

    override fun onActive() {
        super.onActive()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registration is paired with the unregister below, because the same callback cannot be
        // registered twice.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}

/**
 * Whether the active network is connected right now.
 */
fun isConnected(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network counts as not connected.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
