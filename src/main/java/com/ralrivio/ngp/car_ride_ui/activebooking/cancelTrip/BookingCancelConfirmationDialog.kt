/*
 * Shows a dialog that asks the user to confirm cancelling a booking. The user confirms by
 * finishing a slide control or leaves through a close button. Each path first notifies the
 * listener and then dismisses the dialog. The other slide events only write log lines.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.base.CancellationReason
import com.ralrivio.core.common.view.slidetoconfirm.SlideListener
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.DialogCancelBookingConfirmationBinding

import unnamed.Logger

class BookingCancelConfirmationDialog : BaseDialogFragment() {
    /**
     * Binds to the view inflated in onCreateView, so it is usable only once that view exists.
     */
    private val binding by viewBinding(DialogCancelBookingConfirmationBinding::bind)
    /**
     * Calls go through safe calls, so no callback is sent when no listener was set.
     */
    private var listener: BookingCancelConfirmationDialogListener? = null
    private var isAdvanceBooking = false

    private val reasonList = listOf(
        "Select reason",
        CancellationReason.TAXI_DID_NOT_ARRIVE.description,
        CancellationReason.GOT_ANOTHER_TAXI.description,
        CancellationReason.WAITING_TIME_TOO_LONG.description,
        CancellationReason.OTHER_REASONS.description,
    )

    interface BookingCancelConfirmationDialogListener {
        fun onBookingCancelConfirmation(cancellationReason: String?, comments: String?)
        fun onBookingCancelClose()
    }

    companion object {
        const val TAG = "confirmCancel"
        /**
         * Stores the listener and the advance-booking flag directly in fields of the new instance,
         * not in fragment arguments.
         */
        fun newInstance(
            listener: BookingCancelConfirmationDialogListener,
            isAdvanceBooking: Boolean = false
        ): BookingCancelConfirmationDialog =
            BookingCancelConfirmationDialog().apply {
                this.listener = listener
                this.isAdvanceBooking = isAdvanceBooking
            }
    }

    private fun setUpSpinner() {
        ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, reasonList
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }

    /**
     * Inflates the layout without attaching it. The binding delegate then binds to this returned
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_cancel_booking_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stavCancel.setSlideListener(object : SlideListener {
            override fun onSlideCancel() {
                Logger.log("onSlideCancel")
            }

            override fun onSlideDone() {
                // Completing the slide reports an empty string as the reason and null for
                // comments.
                listener?.onBookingCancelConfirmation("", null)
                dismiss()
            }

            override fun onSlideMove(percent: Float) {
                Logger.log("onSlideMove")
            }

            override fun onSlideStart() {
                Logger.log("onSlideStart")
            }
        })
        // Closing notifies the listener before dismissing, mirroring the confirm path.
        binding.btnClose.setOnClickListener {
            listener?.onBookingCancelClose()
            dismiss()
        }
    }
}
