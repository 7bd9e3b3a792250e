/*
 * Asks the user to confirm a booking cancellation in a dialog whose body is drawn with Compose.
 * newInstance packs the pre-cancellation details and two flags into the arguments bundle. onCreate
 * reads them back into fields, and onCreateView passes those fields to
 * ConfirmCancelBookingContent. Both buttons notify the parent fragment, when it implements
 * ConfirmCancellationListener, and then dismiss the dialog at once.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancellation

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
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_ui.activebooking.cancellation.compose.ConfirmCancelBookingContent

internal class ConfirmCancelBookingDialog : BaseDialogFragment() {
    /**
     * These defaults stay in place when there are no arguments or a key has no value.
     */
    private var hasArrived: Boolean = false
    private var isAdvanceBooking: Boolean = false
    private var preCancellationInfo: PreCancellation = PreCancellation()

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // Only releases above API 33 use the typed overload; API 33 and older read through the
            // deprecated call and a cast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                val value = it.getParcelable(PRECANCEL_KEY, PreCancellation::class.java)
                if(value != null) {
                    preCancellationInfo = value
                }
            } else {
                @Suppress("DEPRECATION")
                val value = it.getParcelable<Parcelable>(PRECANCEL_KEY) as? PreCancellation
                if (value != null) {
                    preCancellationInfo = value
                }
            }
        }
        // With no arguments bundle the safe call yields null, which goes to orFalse; a bundle
        // without the key gives false from getBoolean.
        hasArrived = arguments?.getBoolean(DRIVER_HAS_ARRIVED_KEY).orFalse()
        isAdvanceBooking = arguments?.getBoolean(IS_ADVANCE_BOOKING_KEY).orFalse()
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("DesignSystem")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the hosting fragment does not implement the listener; the callbacks then skip
        // the notification but still dismiss.
        val parent = parentFragment as? ConfirmCancellationListener
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ConfirmCancelBookingContent(
                    info = preCancellationInfo,
                    hasArrived = hasArrived,
                    isAdvanceBooking = isAdvanceBooking,
                    onDismiss = {
                        parent?.onStayWithBooking()
                        dismissNow()
                    },
                    onConfirm = {
                        parent?.onConfirmCancel()
                        dismissNow()
                    })
            }
        }
    }

    companion object {
        private const val PRECANCEL_KEY = "PRECANCEL_KEY"
        private const val DRIVER_HAS_ARRIVED_KEY = "DRIVER_HAS_ARRIVED_KEY"
        private const val IS_ADVANCE_BOOKING_KEY = "IS_ADVANCE_BOOKING_KEY"
        const val TAG = "ConfirmCancelBookingDialog"
        /**
         * State travels in the arguments bundle so the fragment manager can restore it when it
         * recreates the dialog; isAdvanceBooking defaults to false.
         */
        internal fun newInstance(preCancellation: PreCancellation, hasArrived: Boolean, isAdvanceBooking: Boolean =  false): ConfirmCancelBookingDialog {
            val dialog = ConfirmCancelBookingDialog()
            val bundle = Bundle()
            bundle.putParcelable(PRECANCEL_KEY, preCancellation)
            bundle.putBoolean(DRIVER_HAS_ARRIVED_KEY, hasArrived)
            bundle.putBoolean(IS_ADVANCE_BOOKING_KEY, isAdvanceBooking)
            dialog.arguments = bundle
            return dialog
        }
    }
}
