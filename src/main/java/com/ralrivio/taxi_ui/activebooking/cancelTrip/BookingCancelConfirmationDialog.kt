/*
 * Shows a trip-cancellation confirmation dialog: onCreateView inflates the layout, onViewCreated
 * wires its slide-to-confirm control and close button, and onDestroy disposes the shared
 * subscription container. Finishing the slide and tapping close both just dismiss the dialog; the
 * other slide events are only logged.
 */
package com.ralrivio.taxi_ui.activebooking.cancelTrip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.base.CancellationReason
import com.ralrivio.core.common.view.slidetoconfirm.SlideListener
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.DialogCancelBookingConfirmationBinding
import io.reactivex.disposables.CompositeDisposable
import unnamed.Logger

class BookingCancelConfirmationDialog : BaseDialogFragment() {
    interface ConfirmCallback

    private val binding by viewBinding(DialogCancelBookingConfirmationBinding::bind)
    private val resultKey: String = "confirmCancel"
    private val subscriptions = CompositeDisposable()

    /**
     * Five entries: a prompt string at index 0, then four reason descriptions, so each reason sits
     * one index after its position among the reasons.
     */
    private val cancelReasons =
        listOf(
            "Select reason",
            CancellationReason.TAXI_DID_NOT_ARRIVE.description,
            CancellationReason.GOT_ANOTHER_TAXI.description,
            CancellationReason.WAITING_TIME_TOO_LONG.description,
            CancellationReason.OTHER_REASONS.description,
        )

    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_cancel_booking_confirmation, container, false)
    }

    override fun onDestroy() {
        // Once disposed, a CompositeDisposable immediately disposes anything added afterwards, so
        // nothing added to it can outlive the fragment.
        subscriptions.dispose()
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is first read here, after onCreateView has inflated the view it binds.
        binding.stavCancel.setSlideListener(object : SlideListener{
            override fun onSlideCancel() {
                Logger.instance.log("onSlideCancel")
            }

            override fun onSlideDone() {
                dismiss()
            }

            override fun onSlideMove(percent: Float) {
                Logger.instance.log("onSlideMove")
            }

            override fun onSlideStart() {
                Logger.instance.log("onSlideStart")
            }

        })
        binding.btnClose.setOnClickListener { dismiss() }
    }

}
