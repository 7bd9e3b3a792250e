/*
 * Shows a non-cancellable dialog that lists outstanding additional fees, drawn with Compose inside
 * a ComposeView. Callers build it through newInstance, which stores the fees in the fragment
 * arguments. onCreate reads them back into fees, and onCreateView maps each fee to a UI model for
 * the content. Choosing update now sends an empty fragment result under KEY_UPDATE_NOW to the
 * parent fragment manager and then dismisses; close only dismisses.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import java.util.ArrayList

class PayOutstandingFeeDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "PayOutstandingFeeDialog"
        private const val OUTSTANDING_FEES_KEY = "OUTSTANDING_FEES_KEY"
        /**
         * The parent must listen for this key; the result bundle is empty, so only its arrival
         * matters.
         */
        const val KEY_UPDATE_NOW = "pay_outstanding_fee_update_now"

        fun newInstance(fees: List<AdditionalFee>): BaseDialogFragment {
            return PayOutstandingFeeDialog().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList accepts only that
                    // type.
                    putParcelableArrayList(OUTSTANDING_FEES_KEY, ArrayList(fees))
                }
            }
        }
    }

    /**
     * Stays empty when arguments are missing or hold no fees, so the dialog then lists nothing.
     */
    private var fees: List<AdditionalFee> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be cancellable == false
        isCancelable = false
        arguments?.let { bundle ->
            val parcelableArrayList: ArrayList<AdditionalFee>? =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList(
                        OUTSTANDING_FEES_KEY,
                        AdditionalFee::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList(OUTSTANDING_FEES_KEY)
                }
            val list = parcelableArrayList?.toList()
            // A null or empty list keeps the current value instead of overwriting it.
            if (!list.isNullOrEmpty()) {
                fees = list
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The fee list and its Context-based mapping are passed here, while the fragment
                // is attached.
                PayOutstandingFeeDialogContent(
                    list = fees.map { it.toPayOutstandingFeeUI(requireContext()) },
                    onUpdateNow = {
                        parentFragmentManager.setFragmentResult(
                            KEY_UPDATE_NOW,
                            Bundle.EMPTY,
                        )
                        dismiss()
                    },
                    onClose = {
                        dismiss()
                    },
                )
            }
        }
    }
}
