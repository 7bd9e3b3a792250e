/*
 * Asks the user to set up payment now or later, and reports the choice to the parent fragment
 * through Listener. The manage-payment path dismisses first, posts a tracking event on the app
 * event bus, then notifies the parent. The set-up-later path notifies the parent first, then
 * dismisses. Both paths record the click, and neither does anything further if the parent is not a
 * Listener.
 */
package com.ralrivio.taxi_ui.streethail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.taxi_ui.databinding.DialogSetupPaymentBinding
import com.ft.sdk.FTAutoTrack
import unnamed.AppEventBus
import unnamed.TrackingEvent

class SetUpPaymentDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSetupPaymentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSetupPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnManagePayment.setOnClickListener { onManagePaymentClick(it) }
        binding.btnCancel.setOnClickListener { onSetUpLaterClick(it) }
    }

    private fun onManagePaymentClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        dismiss()
        AppEventBus.getDefault().post(TrackingEvent("booking - manage payment"))
        (parentFragment as? Listener)?.onManagePaymentClicked()
    }

    private fun onSetUpLaterClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        (parentFragment as? Listener)?.onSetUpLater()
        dismiss()
    }

    interface Listener {
        fun onSetUpLater()
        fun onManagePaymentClicked()
    }

    companion object {
        /**
         * Callbacks go to parentFragment, so the dialog must be shown through the parent's child
         * fragment manager to reach its Listener.
         */
        fun newInstance(): SetUpPaymentDialog {
            return SetUpPaymentDialog()
        }
    }
}
