/*
 * Contract for UI helpers: feature-disabled and logout prompts, a bookings listener tied to a
 * LifecycleOwner, app-install checks, deep-link intent cleanup, Google Pay checks, token removal
 * with logout and feature-flag observation.
 */
package com.ralrivio.core.provider

import androidx.lifecycle.LifecycleOwner

interface ViewUtilProvider {
    fun showFeatureDisabledDialog(featureName: FeatureName)
    fun showLogoutBottomSheet(emailVerified: Boolean, shouldNavigateToTrustDevice: Boolean)
    fun setUpActiveBookingsListener(owner: LifecycleOwner)
    fun checkForBookings()
    fun isAppInstalled(appPackageName: String): Boolean
    fun removeBookARideDeeplinkIntent()
    fun checkGooglePayAvailability()
    fun removeTokensAndLogout()
    fun observeFeatureFlagStatus()
}
