/*
 * Watches internet-capable networks through ConnectivityManager and forwards changes to a single
 * registered callback. It also reports registration, unregistration and errors to the analytics
 * tracker. register first drops any earlier system callback and then installs a new one. After a
 * loss, a disconnected flag makes the next onAvailable report a restore instead of plain
 * availability. unregister can be called repeatedly, and it only acts while a system callback is
 * held.
 */
package com.ralrivio.zigkit.iam.core_implementation.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import com.ralrivio.zigkit.iam.core_implementation.pubnub.IAMAnalyticsTracker
import org.koin.core.annotation.Single
import timber.log.Timber

@Single
internal class NetworkConnectionListener(
    context: Context,
    private val analyticsTracker: IAMAnalyticsTracker
) {

    /**
     * This may be null when the service is unavailable, in which case every ?. call on it does
     * nothing.
     */
    private val connectivityManager: ConnectivityManager? = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    private var callback: NetworkConnectionListenerCallback? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * register and unregister never reset this flag, so a loss seen before re-registering still
     * turns the next availability into onNetworkRestored.
     */
    private var isDisconnected = false

    interface NetworkConnectionListenerCallback {
        fun onNetworkAvailable()
        fun onNetworkLost()
        fun onNetworkRestored()
    }

    @SuppressLint("MissingPermission")
    fun register(callback: NetworkConnectionListenerCallback) {
        // Runs first so that at most one system callback from this instance stays registered.
        unregister()

        this.callback = callback

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Timber.tag("IAM:NetworkConnectionListener").i("Network onAvailable: didDisconnected: $isDisconnected")
                if (isDisconnected) {
                    this@NetworkConnectionListener.callback?.onNetworkRestored()
                    isDisconnected = false
                } else {
                    this@NetworkConnectionListener.callback?.onNetworkAvailable()
                }
            }

            override fun onLost(network: Network) {
                Timber.tag("IAM:NetworkConnectionListener").i("Network onLost")
                this@NetworkConnectionListener.callback?.onNetworkLost()
                isDisconnected = true
            }
        }

        try {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            // If this throws, networkCallback stays assigned, and a later unregister then takes
            // the IllegalArgumentException branch below.
            connectivityManager?.registerNetworkCallback(request, networkCallback!!)
            trackRegistration()
        } catch (e: Exception) {
            Timber.tag("IAM:NetworkConnectionListener").d("Failed to register callback: $e")
            reportError(e)
        }
    }

    fun unregister() {
        networkCallback?.let {
            try {
                connectivityManager?.unregisterNetworkCallback(it)
                trackUnregistration()
            } catch (e: IllegalArgumentException) {
                Timber.tag("IAM:NetworkConnectionListener").w("Callback already unregistered: $e")
                reportError(e)
            }
            // Cleared even when unregistering failed, so later calls do nothing until register
            // runs again.
            networkCallback = null
        }
    }

    // region Analytics
    private fun trackRegistration() {
        Timber.tag("IAM:NetworkConnectionListener").i("registerCallback")
        analyticsTracker.trackRegisteredNetworkCallback()
    }

    private fun trackUnregistration() {
        Timber.tag("IAM:NetworkConnectionListener").i("unregisterCallback")
        analyticsTracker.trackUnregisteredNetworkCallback()
    }

    private fun reportError(e: Exception) {
        analyticsTracker.trackConnectivityError(e)
    }
    // endregion

}
