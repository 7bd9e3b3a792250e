package com.obsatix.comfort.shopfront.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment

class LogoutBottomSheet(
    private val onClickLogout: Function0<Unit>,
    private val onClickVerifyEmail: Function0<Unit>,
    private val isEmailVerified: Boolean
) : BaseBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the view tree lifecycle is destroyed, so it does not
        // outlive the sheet's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            CdgZigTheme {
                LogoutBottomSheetContent(
                    isEmailVerified,
                    {
                        // Each action dismisses the sheet before running its callback. If dialog
                        // is null, the dismiss is skipped but the callback still runs.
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
