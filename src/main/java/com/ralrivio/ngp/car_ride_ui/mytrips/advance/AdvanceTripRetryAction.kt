package com.ralrivio.ngp.car_ride_ui.mytrips.advance

/**
 * Action run when the user retries from the error shown by
 * [AdvanceTripDetailsFragment.showErrorWithAction].
 */
internal class AdvanceTripRetryAction(private val fragment: AdvanceTripDetailsFragment) : () -> Unit {
    /**
     * Passed as the retry callback for Error events from AdvanceTripEventHandler.
     */
    override fun invoke() {
    }
}
