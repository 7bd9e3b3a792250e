/*
 * Shows the email-verification prompt as a bottom sheet and passes its two button taps to
 * caller-supplied callbacks. Callers use the companion's show and hide, which look up the sheet by
 * one class-name tag, so show never adds a second copy while one is present. Each tap first
 * dismisses the dialog and then runs the callback. The dialog is forced to the expanded state when
 * it appears.
 */
package com.ralrivio.core.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.ralrivio.accompanist.designsystem.theme.AppTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class VerifyEmailBottomSheet(
    private val onVerifyClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val shouldCancelable: Boolean = true
) : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // This resolves to the fragment's isCancelable because ComposeView has no such
            // property. When it is false, back presses and taps outside the sheet do not close it.
            isCancelable = shouldCancelable

            setContent {
                AppTheme {
                    VerifyEmailPromptContent(
                        onVerifyClick = {
                            dialog?.dismiss()
                            onVerifyClick()
                        },
                        onCancelClick = {
                            dialog?.dismiss()
                            onCancelClick()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists at this point, so the listener can be attached. Expanding on
        // show stops the tall content from opening at the collapsed peek height.
        dialog?.setOnShowListener { dialog ->
            (dialog as? BottomSheetDialog)?.apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object {
        private val TAG = VerifyEmailBottomSheet::class.java.simpleName

        /**
         * This defaults to non-cancelable, while the constructor defaults to true.
         */
        fun show(
            fragmentManager: FragmentManager,
            onVerifyClick: () -> Unit,
            onCancelClick: () -> Unit,
            shouldCancelable: Boolean = false
        ) {
            // Check if the fragment is already added
            if (fragmentManager.findFragmentByTag(TAG) != null) return

            // showNow commits at once, so a show call that follows straight after finds the tag
            // and returns early.
            VerifyEmailBottomSheet(
                onVerifyClick = onVerifyClick,
                onCancelClick = onCancelClick,
                shouldCancelable = shouldCancelable
            ).showNow(fragmentManager, TAG)
        }

        fun hide(fragmentManager: FragmentManager) {
            // Dismissing after the host has saved its state can throw, and the error is only
            // logged.
            try {
                val fragment = fragmentManager.findFragmentByTag(TAG) as? VerifyEmailBottomSheet
                fragment?.dismiss()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
