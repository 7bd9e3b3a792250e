/*
 * Shows an information dialog as a DialogFragment whose view is a ComposeView rendering
 * InformationDialog. The content's dismiss action closes the fragment, and the caller's callback
 * runs from onDismiss.
 */
package com.ralrivio.taxi_ui.custom.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralrivio.core.base.BaseDialogFragment

class InformationDialogFragment(
    private val title: String,
    private val message: String,
    private val buttonText: String,
    private val cancelable: Boolean = false,
    private val onDismissRequest: () -> Unit = {}
) : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the window detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Applied to the DialogFragment, so back press and outside taps follow the same flag
            // passed to InformationDialog.
            isCancelable = this@InformationDialogFragment.cancelable
            setContent {
                InformationDialog(
                    title = title,
                    message = message,
                    buttonText = buttonText,
                    cancelable = cancelable,
                    dismiss = ::dismiss
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after base handling, whether the dialog closed by its button or by cancel.
        onDismissRequest()
    }
}
