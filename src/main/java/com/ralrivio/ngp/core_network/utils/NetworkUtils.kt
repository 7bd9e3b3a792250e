/*
 * Checks connectivity in two ways. Context.isConnectionOn asks ConnectivityManager what transports
 * the active network has. Int.isInternetAvailable opens TCP connections to PROBE_HOST:PROBE_PORT,
 * making as many attempts as its receiver.
 */
package com.ralrivio.ngp.core_network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

@Suppress("DEPRECATION")
private fun isConnectionInternetAvailable(): Boolean {
    var isAvailable = false
    try {
        val socket = Socket()
        // This connect blocks for up to 1500 ms, so callers must stay off the main thread. Any
        // IOException, timeout included, leaves the result false.
        socket.connect(InetSocketAddress(PROBE_HOST, PROBE_PORT), 1500)
        socket.close()
        isAvailable = true
    } catch (e: IOException) {
    }
    return isAvailable
}

fun Context.isConnectionOn(): Boolean {
    val connectionManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var isConnected = false
    return try {
        val networkCapabilities = connectionManager.getNetworkCapabilities(
            connectionManager.activeNetwork
        )
        // A null capabilities object (no active network) gives false, and so does any transport
        // other than Wi-Fi, cellular, Ethernet or VPN.
        val hasTransport = networkCapabilities != null && (networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI
        ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_ETHERNET
        ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        if (hasTransport) {
            isConnected = hasTransport
        }
        isConnected
    } catch (e: java.lang.Exception) {
        isConnected
    }
}

/**
 * The receiver is the total number of attempts. RETRY_TIMES (3) gives one probe plus up to two
 * retries, and once a probe succeeds no more are made. A receiver of 0 or 1 still probes once.
 */
fun Int.isInternetAvailable(): Boolean {
    var isAvailable = isConnectionInternetAvailable()
    val retry = this - 1
    for (i in 0 until retry) {
        if (!isAvailable) isAvailable = isConnectionInternetAvailable()
    }
    return isAvailable
}
