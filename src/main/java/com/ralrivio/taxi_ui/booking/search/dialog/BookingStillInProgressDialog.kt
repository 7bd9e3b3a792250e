/*
 * Shows a dialog whose message comes from its argument bundle, with an OK button that notifies an
 * optional listener and then closes the dialog. newInstance is the intended entry point: it puts
 * the message into the Bundle and assigns the listener directly on the new instance.
 */
package com.ralrivio.taxi_ui.booking.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.DialogBookingStillInProgressBinding

class BookingStillInProgressDialog : BaseDialogFragment() {

    private val binding by viewBinding(DialogBookingStillInProgressBinding::bind)

    /**
     * Set only by newInstance and never saved in arguments, so any instance created another way,
     * including system re-creation, has null here and OK only dismisses.
     */
    private var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_booking_still_in_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // A missing message key yields empty text, while missing arguments yield null text through
        // the safe call.
        binding.tvMessage.text = arguments?.getString(KEY_MESSAGE, "")
        
        binding.btnOk.setOnClickListener {
            // The listener runs before dismiss, so its work starts while the dialog is still
            // attached.
            listener?.onConfirm()
            dismiss()
        }
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        fun newInstance(bookingStillInProgressDialogListener: OnConfirmListener, message: String): BookingStillInProgressDialog {
            return BookingStillInProgressDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                }
                listener = bookingStillInProgressDialogListener
            }
        }
    }
}
