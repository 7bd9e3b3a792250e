/*
 * Shows a cancelled-booking screen, drawn with Compose inside a dialog fragment, and reports the
 * user's choice to its parent fragment. newInstance packs the cause and two flags into the
 * arguments bundle. onCreate reads them back into fields, and onCreateView passes those fields to
 * BookingCancelledContent. Each of the two click handlers picks a BookingCancelledListener
 * callback by whether the cause is pending payment, then dismisses the dialog.
 */
package com.ralrivio.ngp.car_ride_ui.booking.cancellation

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause
import com.ralrivio.ngp.car_ride_data.domain.isPendingPay
import com.ralrivio.ngp.car_ride_ui.booking.cancellation.compose.BookingCancelledContent

class BookingCancelledDialog : BaseDialogFragment() {
    private var forceHidePayButton: Boolean = false
    private var isAdvanceBooking: Boolean = false
    /**
     * Fallback cause, kept when the arguments hold no readable cause.
     */
    private var cause: BookingCancelledCause = BookingCancelledCause.Pax()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            // The typed getParcelable overload is only used above API 33
            val parcelable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(BOOKING_CANCELLED_CAUSE_KEY, BookingCancelledCause::class.java)
            } else {
                // On API 33 and below the untyped read is cast with as?, so a missing value or a
                // value of another type gives null instead of throwing.
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(BOOKING_CANCELLED_CAUSE_KEY) as? BookingCancelledCause
            }
            // Only a non-null result replaces the field, so a missing cause leaves the Pax default
            // in place.
            parcelable?.let { cause = it }
        }
        // With null arguments the safe call yields null, and orFalse turns that into a plain
        // Boolean. A missing key already reads as false from getBoolean.
        forceHidePayButton = arguments?.getBoolean(IS_FORCED_HIDE_PAY_BUTTON).orFalse()
        isAdvanceBooking = arguments?.getBoolean(IS_ADVANCE_BOOKING).orFalse()
    }

    @SuppressLint("DesignSystem")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it is
            // torn down with the fragment's view rather than outliving it.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BookingCancelledContent(
                    cause = cause,
                    showActionButton = forceHidePayButton,
                    isAdvanceBooking = isAdvanceBooking,
                    onActionClick = { onCloseClick() },
                    onFeeClick = { onPayReceiptClick() }
                )
            }
        }
    }

    /**
     * Primary action: a pending-payment cause asks the parent to pay, and any other cause asks it
     * to close.
     */
    private fun onCloseClick() {
        // Only the parent fragment is consulted. If it does not implement the listener, no
        // callback fires, but the dialog still closes.
        val listener = parentFragment as? BookingCancelledListener
        if (listener != null) {
            if (cause.isPendingPay()) {
                listener.onPayBookingCancelledDialog(cause)
            } else {
                listener.onCloseBookingCancelledDialog(cause)
            }
        }
        // Runs after the callback and removes the dialog synchronously.
        dismissNow()
    }

    /**
     * Fee action: a pending-payment cause means pay later, and any other cause asks the parent to
     * show the receipt for that cause.
     */
    private fun onPayReceiptClick() {
        val listener = parentFragment as? BookingCancelledListener
        if (listener != null) {
            if (cause.isPendingPay()) {
                listener.onPayLaterBookingCancelledDialog()
            } else {
                listener.onViewReceiptBookingCancelledDialog(cause)
            }
        }
        dismissNow()
    }

    companion object {
        private const val BOOKING_CANCELLED_CAUSE_KEY = "BOOKING_CANCELLED_CAUSE_KEY"
        private const val IS_ADVANCE_BOOKING = "IS_ADVANCE_BOOKING"
        private const val IS_FORCED_HIDE_PAY_BUTTON = "IS_FORCED_HIDE_PAY_BUTTON"
        const val TAG = "BookingCancelledDialog"

        /**
         * Puts every input in the arguments bundle rather than in fields, so the values survive
         * when the fragment system recreates the dialog; onCreate reads them back.
         */
        internal fun newInstance(
            cause: BookingCancelledCause,
            forceHidePayButton: Boolean,
            isAdvanceBooking: Boolean = false
        ): BookingCancelledDialog {
            val dialog = BookingCancelledDialog()
            val bundle = Bundle()
            bundle.putParcelable(BOOKING_CANCELLED_CAUSE_KEY, cause)
            bundle.putBoolean(IS_FORCED_HIDE_PAY_BUTTON, forceHidePayButton)
            bundle.putBoolean(IS_ADVANCE_BOOKING, isAdvanceBooking)
            dialog.arguments = bundle
            return dialog
        }
    }
}
