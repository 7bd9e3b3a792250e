/*
 * Turns the device's network connectivity into a Compose State. The first value is read at once
 * from the active network. A default-network callback then updates the value for as long as the
 * calling composable stays in composition.
 */
package com.ralrivio.cdg_comfortconnect.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext

/** Whether the device has a network connection. */
enum class ConnectivityState { Available, Unavailable }

/**
 * Gives Available only when the active network reports that it is connected. A missing manager or
 * no active network gives Unavailable.
 */
@Suppress("DEPRECATION")
private fun Context.currentConnectivityState(): ConnectivityState =
    if (getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true) ConnectivityState.Available
    else ConnectivityState.Unavailable

/** The device's connectivity, updated as the default network comes and goes. */
@Composable
fun connectivityState(): State<ConnectivityState> {
    val context = LocalContext.current
    return produceState(initialValue = context.currentConnectivityState()) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { value = ConnectivityState.Available }
            // On loss the value is read again instead of being set to Unavailable, so another
            // network that is still connected keeps it Available.
            override fun onLost(network: Network) { value = context.currentConnectivityState() }
        }
        manager.registerDefaultNetworkCallback(callback)
        awaitDispose { manager.unregisterNetworkCallback(callback) }
    }
}
