/*
 * Keeps force-logout state in memory and stores the last seen enable flag in Prefs.
 * checkFlagChanges compares a new config's flag with that stored flag. On a difference it adopts
 * the config, clears hasForceLogout, saves the flag and fires the callback, so later calls with
 * the same flag do nothing.
 */
package com.ralrivio.core.feature.forcelogout

import com.ralrivio.core.config.model.ForceLogoutConfig
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.orFalse

import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Holds states and behaviors about Force Logout feature
 */
class ForceLogoutHelperImpl(
    private val prefs: Prefs,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : ForceLogoutHelper {

    override var hasForceLogout: Boolean = false

    override var config: ForceLogoutConfig? = null

    override suspend fun checkFlagChanges(latestConfig: ForceLogoutConfig, onChanges: () -> Unit) {
        // update config the first time or every time flag changes
        if (latestConfig.isEnabled != prefs.prevForceLogoutEnableState) {
            config = latestConfig
            hasForceLogout = false
            setForceLogoutConfig(config)
            onChanges.invoke()
        }
    }

    /**
     * Example: an enabled config with hasForceLogout false gives true, while a null config or null
     * isEnabled gives false.
     */
    override fun isEligible(): Boolean = config?.isEnabled.orFalse() && !hasForceLogout

    override suspend fun setForceLogoutConfig(config: ForceLogoutConfig?) {
        withContext(dispatcherProvider.computation) {
            // A null argument falls back to the held config, and if both are null, false is
            // stored.
            val configToSet = config ?: this@ForceLogoutHelperImpl.config
            prefs.prevForceLogoutEnableState = configToSet?.isEnabled.orFalse()
            Timber.tag("ForceLogout").d("setForceLogoutConfig: ${prefs.prevForceLogoutEnableState}")
        }
    }
}
