/*
 * Shows the user an email address in a Compose-drawn bottom sheet with two buttons, and reports
 * the user's choice to an optional listener. Each button first calls its listener method and then
 * dismisses the sheet, and the dismissal then reaches onDialogDismissed. The listener is a plain
 * field, so a sheet recreated by the system has none until setListener is called again.
 */
package com.obsatix.comfort.shopfront.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import timber.log.Timber

class VerifyEmailBottomSheet(
    email: String = "",
) : BaseBottomSheetDialogFragment() {
    /**
     * The address is kept in the arguments, which replace these when the system recreates the
     * sheet through the no-argument constructor, so the restored sheet shows the same address.
     */
    init {
        arguments = bundleOf("email" to email)
    }

    /**
     * Read from the arguments on each access; a missing value gives an empty string.
     */
    private val email: String
        get() = requireArguments().getString("email").orEmpty()

    private var listener: EventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view rather than with the window.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            CdgZigTheme {
                // The verify button maps to the secondary action and the not-now button maps to
                // the primary action.
                VerifyEmailBottomSheetContent(
                    email,
                    onClickVerify = { handleSecondaryAction() },
                    onClickNotNow = { handlePrimaryAction() },
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.tag("Testing").d("trust this on dismiss: $dialog")
        listener?.onDialogDismissed()
    }

    fun setListener(l: EventListener) {
        listener = l
    }

    private fun handleSecondaryAction() {
        listener?.onSecondaryAction()
        // The listener call comes before dismiss(), so the listener hears the action before
        // onDialogDismissed.
        dismiss()
    }

    private fun handlePrimaryAction() {
        listener?.onPrimaryAction()
        dismiss()
    }

    companion object

    interface EventListener {
        fun onPrimaryAction()

        fun onSecondaryAction()

        fun onDialogDismissed()
    }
}
