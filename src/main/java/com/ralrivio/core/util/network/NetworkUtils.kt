package com.ralrivio.core.util.network

import android.content.Context
import com.ralrivio.ngp.core_network.utils.isConnectionOn as hasConnectedTransport
import com.ralrivio.ngp.core_network.utils.isInternetAvailable as probesReachable

/**
 * Connectivity checks for core's interceptors, over the network module's checks.
 */
object NetworkUtils {
    /** True when the active network has a usable transport (Wi-Fi, cellular, Ethernet, VPN). */
    fun isConnectionOn(context: Context): Boolean = context.hasConnectedTransport()

    /** One reachability probe; blocks the calling thread. */
    fun isInternetAvailable(): Boolean = 1.probesReachable()
}
