package com.ralrivio.core.util

import kotlinx.coroutines.flow.StateFlow

/**
 * Provider interface for Google Pay functionality
 */
interface GooglePayProvider {
    /**
     * Observable readiness; as a StateFlow it always holds a current value for new collectors.
     */
    val isGooglePayReady: StateFlow<Boolean>

    fun isGooglePayAvailable(): Boolean

    fun setGooglePayReady(ready: Boolean)
}
