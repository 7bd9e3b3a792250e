/*
 * Shows a force-logout warning dialog and logs the user out through caller callbacks. When the
 * config is enabled, onPrepareLogout runs first. onLogout then runs either at once or from the
 * dialog's logout button, which also drops the held dialog. A tag lookup in the fragment manager
 * keeps a second dialog from opening while one is shown.
 */
package com.ralrivio.core.feature.forcelogout

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ralrivio.core.R
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.config.model.ForceLogoutConfig
import com.ralrivio.core.util.orFalse

import kotlinx.coroutines.launch

import timber.log.Timber

class ForceLogoutViewHelperImpl(lifecycle: LifecycleOwner) : ForceLogoutViewHelper {

    companion object {
        private const val FORCE_UPDATE_DIALOG_TAG = "force-update-dialog"
    }

    private var forceLogoutDialog: CdgZigCommonConfirmDialog? = null

    init {
        lifecycle.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.DESTROYED) {
                forceLogoutDialog = null
            }
        }
    }

    /**
     * True only when the held dialog is added and the manager also finds a fragment under the tag;
     * either alone is not enough.
     */
    private fun hasExistedForceLogoutDialog(fragManager: FragmentManager): Boolean =
        forceLogoutDialog?.isAdded.orFalse() &&
                fragManager.findFragmentByTag(FORCE_UPDATE_DIALOG_TAG) != null

    override fun showLogoutReasonDialogIfNeeded(
        context: Context,
        fragManager: FragmentManager,
        config: ForceLogoutConfig,
        onPrepareLogout: () -> Unit,
        onLogout: () -> Unit,
    ) {
        if (hasExistedForceLogoutDialog(fragManager)) return

        // A false or null isEnabled does nothing, and neither callback runs.
        if (config.isEnabled.orFalse()) {
            Timber.tag("ForceLogout").d("Force Logout is enabled $config")
            onPrepareLogout.invoke()

            // A held dialog that is not shown, or showAlert being false, leads to the else branch,
            // which drops the reference and logs out at once with no dialog.
            if (forceLogoutDialog == null && config.showAlert) {
                forceLogoutDialog = CdgZigCommonConfirmDialog(
                    title = CdgZigDialogText(context.getString(R.string.warning)),
                    message = CdgZigDialogText(config.message),
                    positiveAction = CdgZigDialogAction(context.getString(R.string.button_logout), onClick = {
                        forceLogoutDialog = null
                        onLogout.invoke()
                    }),
                ).apply {
                    // This is the tag that hasExistedForceLogoutDialog looks up.
                    show(fragManager, FORCE_UPDATE_DIALOG_TAG)
                }
            } else {
                forceLogoutDialog = null
                onLogout.invoke()
            }
        }
    }

}
