/*
 * Shows a dialog where the rider picks a cancellation reason from a spinner and may type comments,
 * then hands the result to the caller. newInstance stores two callbacks in fields. onViewCreated
 * fills the spinner and wires Submit and Close, and each button runs its callback and then
 * dismisses the dialog. The spinner's selection listener shows the comment box only for the last
 * reason.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.base.CancellationReason
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.DialogCancelBookingFeedbackBinding
import com.ft.sdk.FTAutoTrack
import timber.log.Timber

class CancelBookingFeedbackDialog : BaseDialogFragment(),
    AdapterView.OnItemSelectedListener {

    /**
     * Set through newInstance or the setter and invoked with ?., so when no callback is set,
     * Submit only dismisses the dialog.
     */
    private var onSubmitCancelBookingFeedback: ((reason: String, otherReasons: String) -> Unit)? =
        null

    private var onCancelBookingFeedback: (() -> Unit)? = null

    private val binding by viewBinding(DialogCancelBookingFeedbackBinding::bind)

    companion object {

        fun newInstance(
            onCancelBookingFeedback: () -> Unit,
            onSubmitCancelBookingFeedback: (reason: String, otherReasons: String) -> Unit
        ): CancelBookingFeedbackDialog {
            // The bundle stays empty, and the callbacks are kept only in the fields set below.
            val args = Bundle()
            val dialog = CancelBookingFeedbackDialog()
            dialog.arguments = args
            dialog.setOnCancelBookingFeedback(onCancelBookingFeedback)
            dialog.setOnSubmitCancelBookingFeedback(onSubmitCancelBookingFeedback)
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_cancel_booking_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps don't close the dialog, so the user leaves through Submit or
        // Close.
        isCancelable = false
        setupReasonSpinner()

        binding.btnSubmit.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // The reason is sent as the spinner index in text form, e.g. "1" for the second entry.
            // The comments are trimmed and sent even when the box is hidden.
            onSubmitCancelBookingFeedback?.invoke(
                binding.spCancellationReason.selectedItemPosition.toString(),
                binding.etComments.text.toString().trim()
            )
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            onCancelBookingFeedback?.invoke()
            dismiss()
        }
    }

    private fun setupReasonSpinner() {
        // This order fixes spinner positions 0 to 3, and both the submitted index and the position
        // 3 check in onItemSelected depend on it.
        val reasonList = listOf(
            CancellationReason.WAITING_TIME_TOO_LONG.description,
            CancellationReason.GOT_ANOTHER_TAXI.description,
            CancellationReason.TAXI_DID_NOT_ARRIVE.description,
            CancellationReason.OTHER_REASONS.description
        )
        val adapterLevel = ArrayAdapter(
            context ?: return, android.R.layout.simple_spinner_item, reasonList
        )
        adapterLevel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spCancellationReason.adapter = adapterLevel
        binding.spCancellationReason.onItemSelectedListener = this
    }

    fun setOnSubmitCancelBookingFeedback(action: (reason: String, otherReasons: String) -> Unit) {
        onSubmitCancelBookingFeedback = action
    }

    fun setOnCancelBookingFeedback(action: () -> Unit) {
        onCancelBookingFeedback = action
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        FTAutoTrack.trackListView(parent, view, position)
        // The comment box is only shown for the last entry, "other reasons"
        if (position == 3) binding.etComments.visibility = View.VISIBLE
        else binding.etComments.visibility = View.GONE
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Timber.d("onNothingSelected")
    }
}
