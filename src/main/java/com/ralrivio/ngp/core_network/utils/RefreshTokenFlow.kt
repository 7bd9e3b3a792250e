/*
 * Contract for a shared boolean refresh-token expiry flag, observable as a StateFlow.
 */
package com.ralrivio.ngp.core_network.utils

import kotlinx.coroutines.flow.StateFlow

interface RefreshTokenFlow {
    fun refreshTokenExpired()
    fun resetRefreshTokenExpiry()
    val value: StateFlow<Boolean>
}
