/*
 * Collects Google Pay flag values, tags each one for Timber and asks the activity to recheck
 * Google Pay availability.
 */
package com.obsatix.comfort.main

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class GooglePayFlagChangeCollector(
    private val activity: MainActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onGooglePayFlagChanged(value)
    }

    suspend fun onGooglePayFlagChanged(isEnabled: Boolean) {
        Timber.tag("GooglePayTag")
            .a("Google Pay feature flag changed: isGooglePayEnabled = $isEnabled")

        // The flag value is not passed on, so every emission, repeated values included, triggers a
        // fresh check.
        activity.checkGooglePayAvailability()
    }
}
