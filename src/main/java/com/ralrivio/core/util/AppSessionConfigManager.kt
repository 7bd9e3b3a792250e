/*
 * Holds in-memory session state: a Google Pay readiness flag published as a StateFlow, and the
 * keys whose executive-ride info has already been shown. Nothing is persisted, so both reset when
 * the process restarts.
 */
package com.ralrivio.core.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppSessionConfigManager :
    GooglePayProvider,
    PremiumRideConfigProvider {

    private val _isGooglePayReady: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val isGooglePayReady: StateFlow<Boolean> = _isGooglePayReady.asStateFlow()

    override fun isGooglePayAvailable(): Boolean {
        return _isGooglePayReady.value
    }

    override fun setGooglePayReady(ready: Boolean) {
        _isGooglePayReady.value = ready
    }

    /**
     * Adding a key that is already present has no effect. Entries remain until the process ends.
     */
    private val shownExecutiveRideInfoBottomSheets: MutableSet<String> = mutableSetOf()

    override fun isExecutiveRideInfoShownInSession(key: String): Boolean =
        shownExecutiveRideInfoBottomSheets.contains(key)

    override fun markExecutiveRideInfoShownInSession(key: String) {
        shownExecutiveRideInfoBottomSheets.add(key)
    }
}
