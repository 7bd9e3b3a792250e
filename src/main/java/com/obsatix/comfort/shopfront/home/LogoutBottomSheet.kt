/*
 * Shows the logout sheet as a bottom sheet fragment whose whole view is a Compose view. The
 * email-verified flag goes into the fragment arguments at construction and is read back from there
 * when composing. Each of the three content actions dismisses the dialog first. Verify and logout
 * then run their callback, while cancel does nothing more.
 */
package com.obsatix.comfort.shopfront.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment

class LogoutBottomSheet(
    private val onClickLogout: Function0<Unit> = {},
    private val onClickVerifyEmail: Function0<Unit> = {},
    isEmailVerified: Boolean = false
) : BaseBottomSheetDialogFragment() {

    /**
     * A sheet the system recreates through the no-argument constructor gets the empty callbacks,
     * but the flag is kept in the arguments, which replace these on restore, so its text stays.
     */
    init {
        arguments = bundleOf("isEmailVerified" to isEmailVerified)
    }

    // Distinct from the constructor parameter of the same name, which only init sees. A missing
    // key reads as false.
    private val isEmailVerified: Boolean
        get() = requireArguments().getBoolean("isEmailVerified")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal to the view tree's lifecycle, so the composition ends when the fragment's
        // view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            CdgZigTheme {
                LogoutBottomSheetContent(
                    isEmailVerified,
                    {
                        dialog?.dismiss()
                        onClickVerifyEmail.invoke()
                    },
                    {
                        dialog?.dismiss()
                        onClickLogout.invoke()
                    },
                    {
                        dialog?.dismiss()
                    }
                )
            }
        }
        return composeView
    }

    companion object
}
