/*
 * Keeps the flag in a MutableStateFlow that starts at false. One method stores true and the other
 * stores false, and collectors of value see only changes.
 */
package com.ralrivio.ngp.core_network.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RefreshTokenFlowImpl : RefreshTokenFlow {
    private val refreshTokenFlow = MutableStateFlow(false)
    override val value: StateFlow<Boolean> = refreshTokenFlow.asStateFlow()

    override fun refreshTokenExpired() {
        // The compareAndSet retries if another thread changed the value after it was read, and the
        // loop always ends with true stored.
        while (true) {
            val old = refreshTokenFlow.value
            if (refreshTokenFlow.compareAndSet(old, true)) break
        }
    }

    override fun resetRefreshTokenExpiry() {
        while (true) {
            val old = refreshTokenFlow.value
            if (refreshTokenFlow.compareAndSet(old, false)) break
        }
    }
}
