/*
 * Asks why a booking was cancelled, using a fixed four-item spinner and an optional comment, and
 * reports either the answer or a skip to the target fragment. onViewCreated makes the dialog
 * non-cancelable, fills the spinner and wires the two buttons. The dialog itself listens to
 * spinner selection to show or hide the comment field.
 */
package com.ralrivio.taxi_ui.activebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.base.CancellationReason
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.DialogCancelBookingFeedbackBinding
import com.ft.sdk.FTAutoTrack
import unnamed.Logger

class CancelBookingFeedbackDialog : BaseDialogFragment(),
    AdapterView.OnItemSelectedListener {
    private val binding by viewBinding(DialogCancelBookingFeedbackBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_cancel_booking_feedback, container, false)
    }

    /**
     * The list order defines the codes sent on submit, from position 0 for WAITING_TIME_TOO_LONG
     * to position 3 for OTHER_REASONS. Reordering it changes what the listener receives and which
     * item reveals the comments. With no context, the spinner gets no adapter.
     */
    private fun setupReasonSpinner() {
        val data = listOf(
            CancellationReason.WAITING_TIME_TOO_LONG.description,
            CancellationReason.GOT_ANOTHER_TAXI.description,
            CancellationReason.TAXI_DID_NOT_ARRIVE.description,
            CancellationReason.OTHER_REASONS.description,
        )
        context?.let {
            val adapter = ArrayAdapter(
                it,
                android.R.layout.simple_spinner_item,
                data
            )
            adapter
                ?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spCancellationReason.adapter = adapter
            binding.spCancellationReason.onItemSelectedListener = this@CancelBookingFeedbackDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so it ends only through submit or
        // close.
        isCancelable = false
        setupReasonSpinner()
        binding.btnSubmit.setOnClickListener { view -> onSubmitClicked(view) }
        binding.btnClose.setOnClickListener { view -> onSkipClicked(view) }
    }

    private fun onSubmitClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        val listener = targetFragment as? CancelBookingFeedbackListener
        // The reason is the selected position as text, so TAXI_DID_NOT_ARRIVE sends "2". Comments
        // are trimmed and sent even while the field is hidden.
        listener?.onFeedbackSubmitted(
            binding.spCancellationReason.selectedItemPosition.toString(),
            binding.etComments.text.toString().trim()
        )
        dismiss()
    }

    /**
     * Reports a skip rather than a submission. As with submit, the dialog closes even when
     * targetFragment does not implement the listener.
     */
    private fun onSkipClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        val listener = targetFragment as? CancelBookingFeedbackListener
        listener?.onDismissRequested()
        dismiss()
    }

    interface CancelBookingFeedbackListener {
        fun onFeedbackSubmitted(reason: String, comments: String)
        fun onDismissRequested()
    }

    /**
     * The spinner calls this when its selection changes. position is the index into the list built
     * in setupReasonSpinner.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        FTAutoTrack.trackListView(parent, view, position)
        // The comments field is only shown for the last reason ("other reasons")
        if (position == 3) {
            binding.etComments.visibility = View.VISIBLE
        } else {
            binding.etComments.visibility = View.GONE
        }
    }

    /**
     * Only logs; the comment field keeps whatever visibility it had.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        Logger.log("onNothingSelected")
    }

    companion object
}
