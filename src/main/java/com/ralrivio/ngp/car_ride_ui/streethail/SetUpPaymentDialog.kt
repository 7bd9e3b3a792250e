/*
 * Shows a payment-setup prompt and reports the outcome to the parent fragment when it implements
 * SetupPaymentDialogListener. Manage payment dismisses, logs a "booking - manage payment" screen
 * event through the injected ScreenAnalytics and calls onManagePaymentClicked. Cancel only
 * dismisses. Each dismissal also reaches the listener's onDismiss.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.taxi_ui.databinding.DialogSetupPaymentBinding
import com.ft.sdk.FTAutoTrack
import org.koin.android.ext.android.inject

class SetUpPaymentDialog : BaseDialogFragment() {
    private lateinit var binding: DialogSetupPaymentBinding
    private val screenAnalytics: ScreenAnalytics by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSetupPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is null when there is no parent fragment or it does not implement the
        // interface, and then nothing is notified.
        val listener = (parentFragment as? SetupPaymentDialogListener)
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved once per view creation and captured by both click handlers.
        val listener = (parentFragment as? SetupPaymentDialogListener)
        binding.apply {
            btnManagePayment.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                dismiss()
                screenAnalytics.trackScreen(
                    AnalyticsScreenEvent("booking - manage payment")
                )
                listener?.onManagePaymentClicked()
            }
            btnCancel.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                dismiss()
            }
        }
    }

    interface SetupPaymentDialogListener {
        /**
         * Empty by default, so implementers only have to handle the manage-payment click.
         */
        fun onDismiss() {}

        fun onManagePaymentClicked()
    }

    companion object {
        const val TAG = "SetUpPaymentDialog"
        fun newInstance(): SetUpPaymentDialog {
            return SetUpPaymentDialog()
        }
    }
}
