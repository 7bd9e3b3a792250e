/*
 * Drives the trip cancellation flow through three dialogs shown on one shared fragment manager.
 * `start` shows the confirmation dialog, and confirming it calls `onCancelBooking`.
 * `cancelBooking` opens the reason dialog. From there, picking a reason opens a bottom sheet, and
 * both closing the sheet and choosing in it reopen the reason dialog. Submitting a reason passes
 * it to `onSubmitCancellationReason`. Every dialog is looked up by its tag before it is shown, so
 * a repeated call never stacks a second copy.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.base.TripCancelReason
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.ChooseCancelReasonBehavior
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.ChooseCancelReasonBottomSheet
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.TripCancelBehavior
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.TripCancelDialog
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.TripCancelReasonBehavior
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.TripCancelReasonDialog
import com.ralrivio.ngp.car_ride_ui.activebooking.model.CancelReasonInfo

/**
 * Implemented by the fragments that run a [CancelTripCoordinator], so that the flow's dialogs,
 * recreated by the system without the behavior they were shown with, find the coordinator again.
 */
internal interface CancelTripHost {
    val cancelTripCoordinator: CancelTripCoordinator
}

/**
 * The coordinator of the fragment that showed this dialog: its parent fragment when the flow uses
 * that fragment's child manager, else the fragment beside it in the same manager.
 */
internal val Fragment.hostCancelTripCoordinator: CancelTripCoordinator?
    get() = ((parentFragment as? CancelTripHost)
        ?: parentFragmentManager.fragments.firstNotNullOfOrNull { it as? CancelTripHost })?.cancelTripCoordinator

class CancelTripCoordinator(
    private val manager: FragmentManager,
    private val bookingPending: Boolean = false,
    private val screenAnalytics: ScreenAnalytics,
    onCancelBooking: () -> Unit,
    onSubmitCancellationReason: (TripCancelReason, reason: String) -> Unit,
) {
    /**
     * Built once, with every reason unselected. It is given to the bottom sheet and is also used
     * to reset the reason dialog when the sheet closes without a choice.
     */
    private val cancelTripReasons: List<CancelReasonInfo> = TripCancelReason.getList().map {
        CancelReasonInfo(
            it.id,
            it.description,
            isSelected = false,
        )
    }

    /**
     * Each sheet callback reopens the reason dialog. If a dialog with that tag is still attached,
     * the reopen call does nothing.
     */
    internal val chooseCancelReasonBehavior = object : ChooseCancelReasonBehavior {
        override fun onClose() {
            displayTripCancelReasonDialog(cancelTripReasons)
        }

        override fun onReasonSelected(selectedList: List<CancelReasonInfo?>) {
            // Nulls are dropped before display, so [a, null, b] shows as [a, b].
            displayTripCancelReasonDialog(selectedList.filterNotNull())
        }
    }

    internal val tripCancelReasonBehavior = object : TripCancelReasonBehavior {
        override fun onSelectReason() {
            displayChooseCancelReasonBottomSheet()
        }

        override fun onSubmitReason(tripCancelReason: TripCancelReason, comment: String) {
            onSubmitCancellationReason(tripCancelReason, comment)
        }
    }

    private fun displayChooseCancelReasonBottomSheet() {
        // If a sheet with this tag is already attached, nothing is shown.
        if (manager.findFragmentByTag(CHOOSE_CANCEL_REASON_BOTTOM_SHEET_TAG) == null) {
            ChooseCancelReasonBottomSheet.newInstance(
                chooseCancelReasonBehavior,
                cancelTripReasons,
            ).apply {
                // The user cannot dismiss the sheet with back or an outside tap. The sheet is left
                // only through its own callbacks, which reopen the reason dialog.
                isCancelable = false
            }.show(manager, CHOOSE_CANCEL_REASON_BOTTOM_SHEET_TAG)
        }
    }

    private fun displayTripCancelReasonDialog(reasons: List<CancelReasonInfo>) {
        if (manager.findFragmentByTag(TRIP_CANCEL_REASON_TAG) == null) {
            TripCancelReasonDialog.newInstance(
                tripCancelReasonBehavior,
                reasons,
            ).show(manager, TRIP_CANCEL_REASON_TAG)
        }
    }

    internal val tripCancelBehavior = object : TripCancelBehavior {
        override fun onCancelTrip() {
            onCancelBooking()
        }
    }

    private fun displayTripCancelDialog() {
        if (manager.findFragmentByTag(TRIP_CANCEL_TAG) == null) {
            val dialog = TripCancelDialog.newInstance(
                bookingPending,
                tripCancelBehavior,
            )
            // The screen is tracked only when the dialog is actually shown, so a repeated `start`
            // does not log it twice.
            screenAnalytics.trackScreen(AnalyticsScreenEvent("booking - cancel the trip"))
            dialog.show(manager, TRIP_CANCEL_TAG)
        }
    }

    fun start() {
        displayTripCancelDialog()
    }

    /**
     * Skips the confirmation dialog and opens the reason dialog with no reason selected.
     */
    fun cancelBooking() {
        displayTripCancelReasonDialog(cancelTripReasons)
    }

    /**
     * These tags are the lookup keys that prevent duplicate dialogs, so every show and every
     * lookup must use the same string.
     */
    companion object {
        private const val TRIP_CANCEL_TAG = "TripCancelDialog"
        private const val CHOOSE_CANCEL_REASON_BOTTOM_SHEET_TAG =
            "ChooseCancelReasonBottomSheet"
        private const val TRIP_CANCEL_REASON_TAG = "TripCancelReasonDialog"
    }
}
