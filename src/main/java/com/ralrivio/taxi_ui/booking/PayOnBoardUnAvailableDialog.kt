/*
 * Shows a dialog that cannot be dismissed by the user, whose Compose content receives the dialog
 * and the add-payment callback.
 */
package com.ralrivio.taxi_ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ralrivio.core.base.BaseDialogFragment
import unnamed.PayOnBoardUnAvailableContent

class PayOnBoardUnAvailableDialog(private val onAddPayment: () -> Unit) : BaseDialogFragment() {

    companion object Factory {
        /**
         * A plain wrapper around the constructor; the callback is held only in the instance.
         */
        fun create(onAddPayment: () -> Unit): PayOnBoardUnAvailableDialog {
            return PayOnBoardUnAvailableDialog(onAddPayment)
        }
   }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).also {
            // With isCancelable false, back presses and outside taps do not close the dialog.
            isCancelable = false
            it.setContent {
                // dialog is the fragment's current Dialog, passed on together with the callback.
                PayOnBoardUnAvailableContent(dialog, onAddPayment)
            }
        }
    }
}
