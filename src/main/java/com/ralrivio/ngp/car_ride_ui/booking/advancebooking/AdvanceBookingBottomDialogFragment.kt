/*
 * Shows a non-cancelable bottom sheet, drawn with Compose, for picking an advance booking time.
 * The minimum minutes, maximum minutes and an optional pickup time are stored in the fragment
 * arguments. onCreateView reads them back and passes them to the view model's init before it
 * builds the content. The content observes the view model's viewState. When the sheet closes, the
 * parent fragment manager receives a result under the dismissal key.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3.AdvanceBookingBottomSheetViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AdvanceBookingBottomDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val KEY_ADV_BOOKING_MIN_MINUTES: String = "advance-booking-min-minutes"
        const val KEY_ADV_BOOKING_MAX_MINUTES: String = "advance-booking-max-minutes"
        const val KEY_ADV_BOOKING_PICKUP_TIME: String = "advance-booking-pickup-time"
        const val KEY_ADVANCE_BOOKING_DISMISSED = "advance_booking_dismissed"


        const val TAG = "AdvanceBooking"
        /**
         * Packs the limits and the optional pickup time into arguments so they survive recreation
         * of the fragment; a null pickup time is stored as a null entry.
         */
        fun newInstance(
            advanceBookingMinMinutes: Int,
            advanceBookingMaxMinutes: Int,
            advancePickupTime : String? =null
        ) = AdvanceBookingBottomDialogFragment().apply {
            Timber.tag("AJTimer").d("Received from dialog :advancePickupTime : ${advancePickupTime} ")
            arguments = bundleOf(
                KEY_ADV_BOOKING_MIN_MINUTES to advanceBookingMinMinutes,
                KEY_ADV_BOOKING_MAX_MINUTES to advanceBookingMaxMinutes,
                KEY_ADV_BOOKING_PICKUP_TIME to advancePickupTime
            )
        }
    }

    var listener: AdvanceBookingListener? = null

    internal val viewModel by viewModel<AdvanceBookingBottomSheetViewModel>()

    internal val timeUtils: TimeUtils by inject()

    /**
     * Read from arguments on every access; it is null only when no arguments are set, since
     * Bundle.getInt yields 0 for a missing key.
     */
    private val advanceBookingMinMinutes: Int?
        get() = arguments?.getInt(KEY_ADV_BOOKING_MIN_MINUTES)

    private val advanceBookingMaxMinutes: Int?
        get() = arguments?.getInt(KEY_ADV_BOOKING_MAX_MINUTES)

    private val advancePickupTime: String?
        get() = arguments?.getString(KEY_ADV_BOOKING_PICKUP_TIME)

    private val advanceJobAnalytics : AdvanceJobAnalytics by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Back press and outside taps do not close the sheet; together with isHideable set to
        // false below, only code can dismiss it.
        isCancelable = false
        // The defaults of 30 and 1440 minutes apply only when arguments are null; init runs again
        // on each view creation.
        viewModel.init(advanceBookingMinMinutes ?: 30, advanceBookingMaxMinutes ?: 1440,advancePickupTime)
        advanceJobAnalytics.trackPaymentClicked()

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Recomposes the content whenever the view model emits a new view state.
                val state = viewModel.viewState.collectAsState()
                Surface(
                    shape = RoundedCornerShape(CdgZigThemeTokens.spacing.radius),
                    color = CdgZigColor.color17,
                ) {
                    AdvanceBookingContent(
                        view = this@apply,
                        dialog = this@AdvanceBookingBottomDialogFragment,
                        viewState = state
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emits an empty result so that a parent listening on the dismissal key learns the sheet
        // closed, whichever path dismissed it.
        parentFragmentManager.setFragmentResult(
            KEY_ADVANCE_BOOKING_DISMISSED,
            Bundle.EMPTY
        )
        Timber.tag(TAG).d("Dialog dismissed, Fragment Result emitted")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.behavior?.run {
                // The sheet opens fully expanded and cannot be dragged into the hidden state, so
                // it never collapses out of view.
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false
            }
        }
    }

}
