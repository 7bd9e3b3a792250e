package com.ralrivio.ngp.car_ride_ui.booking

import timber.log.Timber

/**
 * Simple state-machine to orchestrate the booking page UI.
 * Manages the coordination between advance booking dialog and promotion tooltip
 * to ensure they don't appear at the same time.
 *
 * A dialog should be shown at one time - tooltip or dialog
 */
class BookingPageContentOrchestrator {

    private var isAdvanceBookingDialogShowing = false

    private var isTooltipShowing = false

    /**
     * Only one pending action per kind is kept; a second deferred request replaces the earlier
     * one.
     */
    private var pendingDialogShow = false
    private var pendingDialogAction: (() -> Unit)? = null

    private var pendingTooltipShow = false
    private var pendingTooltipAction: (() -> Unit)? = null

    /**
     * Clear all dialog/tooltip/pending state.
     */
    fun clear() {
        // Pending actions are dropped without being run.
        isAdvanceBookingDialogShowing = false
        isTooltipShowing = false
        pendingDialogShow = false
        pendingDialogAction = null
        pendingTooltipShow = false
        pendingTooltipAction = null
    }

    /**
     * Check if any deferral is in progress
     */
    fun isDeferring(): Boolean = isAdvanceBookingDialogShowing || isTooltipShowing

    /**
     * Check if the advance booking dialog is currently showing
     */
    fun isDialogShowing() = isAdvanceBookingDialogShowing

    /**
     * Called when the advance booking dialog is dismissed.
     * Handles pending tooltip show if needed.
     */
    fun onAdvanceBookingDialogDismissed() {
        Timber.tag("BookingPageOrchestrator").d("Advance booking dialog dismissed")

        // Reset before the replay so the dialog no longer counts as showing when the tooltip
        // action runs.
        isAdvanceBookingDialogShowing = false

        // Handle pending tooltip show if needed (replay after the dialog is dismissed)
        if (pendingTooltipShow) {
            Timber.tag("BookingPageOrchestrator").d("Replaying pending tooltip show")
            isTooltipShowing = true
            pendingTooltipAction?.invoke()
            pendingTooltipShow = false
            pendingTooltipAction = null
        }
    }

    /**
     * Called when the tooltip is hidden.
     * Handles pending dialog show if needed.
     */
    fun onTooltipHidden() {
        Timber.tag("BookingPageOrchestrator").d("Tooltip hidden")

        // Reset before the replay so the tooltip no longer counts as showing when the dialog
        // action runs.
        isTooltipShowing = false

        // Handle pending advance booking show if needed (replay after the tooltip is hidden)
        if (pendingDialogShow) {
            Timber.tag("BookingPageOrchestrator").d("Replaying pending advance booking dialog show")
            isAdvanceBookingDialogShowing = true
            pendingDialogAction?.invoke()
            pendingDialogShow = false
            pendingDialogAction = null
        }
    }

    /**
     * Request to show the advance booking dialog.
     * If the tooltip is currently showing, the dialog will be deferred until the tooltip is dismissed.
     */
    fun requestAdvanceBookingDialogShow(show: () -> Unit) {
        // While deferred, isAdvanceBookingDialogShowing stays false; it is set when the
        // dialog is shown, here or when the deferred request is replayed.
        if (isTooltipShowing) {
            Timber.tag("BookingPageOrchestrator")
                .d("Advance booking dialog requested but deferred due to tooltip")
            pendingDialogShow = true
            pendingDialogAction = show
        } else {
            Timber.tag("BookingPageOrchestrator")
                .d("Advance booking dialog requested and executed immediately")
            isAdvanceBookingDialogShowing = true
            show()
        }
    }

    /**
     * Request to show the tooltip.
     * If the advance booking dialog is currently showing, the tooltip will be deferred until the dialog is dismissed.
     */
    fun requestTooltipShow(show: () -> Unit) {
        // While deferred, isTooltipShowing stays false; it is set when the tooltip is shown,
        // here or when the deferred request is replayed.
        if (isAdvanceBookingDialogShowing) {
            Timber.tag("BookingPageOrchestrator")
                .d("Tooltip show requested but deferred due to dialog")
            pendingTooltipShow = true
            pendingTooltipAction = show
        } else {
            Timber.tag("BookingPageOrchestrator")
                .d("Tooltip show requested and executed immediately")
            isTooltipShowing = true
            show()
        }
    }
}
