package com.ralrivio.ngp.car_ride_ui.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ralrivio.core.base.BaseDialogFragment

class PayOnBoardUnAvailableDialog : BaseDialogFragment(){

    /**
     * Only a parent fragment that implements this gets the callbacks; other hosts get none.
     */
    interface Listener {
        fun onProceedWithCash()

        fun onChangePaymentMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Back press and outside taps cannot close the dialog, so the user must choose one of
            // the two actions.
            isCancelable = false
            setContent {
                // If the parent fragment is not a Listener, both buttons do nothing.
                PayOnBoardUnAvailableDialogContent(
                    dialog = dialog,
                    onProceed = {
                        val fragment = parentFragment
                        if (fragment is Listener){
                            fragment.onProceedWithCash()
                        }
                    },
                    onChangePaymentMethod = {
                        val fragment = parentFragment
                        if (fragment is Listener){
                            fragment.onChangePaymentMethod()
                        }
                    }
                )
            }
        }
    }

    companion object {
        const val TAG = "PayOnBoardUnAvailableDialog"
        fun newInstance() = PayOnBoardUnAvailableDialog()
    }
}
