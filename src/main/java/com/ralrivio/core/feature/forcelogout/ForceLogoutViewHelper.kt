package com.ralrivio.core.feature.forcelogout

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.ralrivio.core.config.model.ForceLogoutConfig

/**
 * Shows the force logout outcome for a config, either as a reason dialog or as an immediate
 * logout.
 */
interface ForceLogoutViewHelper {

    /**
     * Show account restricted, does not allow user proceeds further
     * @param onPrepareLogout called before the user is logged out
     * @param onLogout logs out the user in terms of Force Logout
     */
    fun showLogoutReasonDialogIfNeeded(
        context: Context,
        fragManager: FragmentManager,
        config: ForceLogoutConfig,
        onPrepareLogout: () -> Unit,
        onLogout: () -> Unit,
    )
}
