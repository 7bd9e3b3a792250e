/*
 * Shows the security PIN prompt as a bottom sheet whose body is Compose content inside a
 * ComposeView, and reports the user's choice to a single EventListener. Each button fires its
 * action callback, dismisses the sheet, then fires onDialogDismissed. Cancelling fires
 * onCancelled, then onDialogDismissed. While no listener is set, every notification is skipped.
 */
package com.obsatix.comfort.shopfront.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment

class SetSecurityPinBottomSheet : BaseBottomSheetDialogFragment() {

    interface EventListener {
        fun onPrimaryAction()
        fun onCancelled()
        fun onSecondaryAction()
        fun onDialogDismissed()
    }

    /**
     * The listener is kept only in this field, not in arguments or saved state, so a recreated
     * fragment has none until setListener is called again.
     */
    private var listener: EventListener? = null

    fun setListener(listener: EventListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This disposes the composition when the view tree's lifecycle owner is destroyed,
            // rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CdgZigTheme {
                    SetSecurityPinBottomSheetContent(
                        onClickNotNow = {
                            listener?.onPrimaryAction()
                            dismiss()
                            listener?.onDialogDismissed()
                        },
                        onClickSetUp = {
                            listener?.onSecondaryAction()
                            dismiss()
                            listener?.onDialogDismissed()
                        }
                    )
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
        listener?.onDialogDismissed()
    }

    companion object
}
