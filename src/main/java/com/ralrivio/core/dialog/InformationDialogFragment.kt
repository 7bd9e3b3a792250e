/*
 * Hosts InformationDialog in a dialog fragment. newInstance packs the texts and the cancel flag
 * into the arguments bundle, onCreateView reads them back and renders the composable in a
 * ComposeView, and onDismiss reports closure to the parent fragment. Keeping the values in
 * arguments and not in fields lets them survive the fragment being recreated.
 */
package com.ralrivio.core.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.ralrivio.core.base.BaseDialogFragment

class InformationDialogFragment : BaseDialogFragment() {

    companion object {
        private const val TITLE_DIALOG = "title_dialog"
        private const val MESSAGE_DIALOG = "message_dialog"
        private const val TITLE_BUTTON_NORMAL = "title_button_normal"
        private const val CANCELABLE = "cancelable"

        fun newInstance(
            title: String, message: String, buttonText: String,
            cancelable: Boolean = false,
        ): InformationDialogFragment {
            return InformationDialogFragment().apply {
                arguments = bundleOf(
                    TITLE_DIALOG to title,
                    MESSAGE_DIALOG to message,
                    TITLE_BUTTON_NORMAL to buttonText,
                    CANCELABLE to cancelable
                )
            }
        }
    }

    /**
     * The parent fragment implements this to learn that the dialog closed. It fires on every
     * dismissal, not only a button tap.
     */
    fun interface Listener {
        fun onInformationClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val title = arguments?.getString(TITLE_DIALOG).orEmpty()
        val message = arguments?.getString(MESSAGE_DIALOG).orEmpty()
        val titleButtonNormal = arguments?.getString(TITLE_BUTTON_NORMAL).orEmpty()
        // A missing bundle or key gives false, the same as the newInstance default.
        val cancelable = arguments?.getBoolean(CANCELABLE) ?: false
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Inside apply this resolves to the fragment's isCancelable, since ComposeView has no
            // such property. The same flag goes to the composable, so the fragment dialog and the
            // Compose dialog agree.
            isCancelable = cancelable
            setContent {
                InformationDialog(
                    title = title,
                    message = message,
                    buttonText = titleButtonNormal,
                    cancelable = cancelable,
                    onDismissRequest = { dismiss() }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The parent is told only after the base dismissal runs. If the host is an activity, or a
        // parent that does not implement Listener, the as? cast yields null and no one is
        // notified.
        super.onDismiss(dialog)
        (parentFragment as? Listener)?.onInformationClicked()
    }

}
