/*
 * Holds one immutable snapshot of fifteen boolean feature switches together with a
 * ForceLogoutConfig, and supplies a starting snapshot through its companion factory. Later states
 * are expected to come from building or copying instances rather than mutating this one.
 */
package com.ralrivio.core.model.remoteconfig

import com.ralrivio.core.config.model.ForceLogoutConfig
import com.ralrivio.core.prefs.Prefs

/**
 * As a data class, equality compares every flag, and copy(...) can change one flag while keeping
 * the rest.
 */
data class FirebaseFeatureFlagCache(
    val displayAdsConfig: Boolean,
    val displayPUDOSuggestionsCache: Boolean,
    val marketplaceFeatureEnabled: Boolean,
    val comfortConnectEnabled: Boolean,
    val evEnabled: Boolean,
    val globalMaintenanceEnabled: Boolean,
    val airportShuttleEnabled: Boolean,
    val zigAroundEnabled: Boolean,
    val isPrimeTaxiVfEnabled: Boolean,
    val isEmailVerificationBannerEnabled: Boolean,
    val foreLogoutConfig: ForceLogoutConfig,
    val isBackgroundSnapshottingEnabled: Boolean,
    val isChatEnabled: Boolean,
    val isAppUpdateAvailable: Boolean,
    val isGooglePayEnabled: Boolean,
    val ngpEnabled: Boolean
) {
    companion object {
        /**
         * Six flags start true and nine start false, while the logout settings come from
         * ForceLogoutConfig.default(prefs).
         */
        fun initialValue(prefs: Prefs) = FirebaseFeatureFlagCache(
            displayAdsConfig = true,
            displayPUDOSuggestionsCache = true,
            marketplaceFeatureEnabled = true,
            comfortConnectEnabled = true,
            evEnabled = true,
            globalMaintenanceEnabled = false,
            airportShuttleEnabled = false,
            zigAroundEnabled = false,
            isPrimeTaxiVfEnabled = false,
            isEmailVerificationBannerEnabled = true,
            foreLogoutConfig = ForceLogoutConfig.default(prefs),
            isBackgroundSnapshottingEnabled = false,
            isChatEnabled = false,
            isAppUpdateAvailable = false,
            isGooglePayEnabled = false,
            ngpEnabled = false
        )
    }
}
