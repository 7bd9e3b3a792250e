/*
 * Declares force-logout state, a check that reacts when the enable flag changes, and whether a
 * force logout still applies.
 */
package com.ralrivio.core.feature.forcelogout

import com.ralrivio.core.config.model.ForceLogoutConfig

interface ForceLogoutHelper {

    var hasForceLogout: Boolean
    var config: ForceLogoutConfig?

    suspend fun checkFlagChanges(latestConfig: ForceLogoutConfig, onChanges: () -> Unit)

    fun isEligible(): Boolean
    suspend fun setForceLogoutConfig(config: ForceLogoutConfig? = null)
}
