package com.ralrivio.ngp.car_ride_ui.streethail

/**
 * Action for showing choose payment screen.
 */
internal class StreetHailChoosePaymentAction(
    private val fragment: StreetHailFragment,
) : () -> Unit {

    /**
     * Wraps the fragment call so it can be passed around as a plain () -> Unit.
     */
    override fun invoke() = fragment.showChoosePaymentScreen()
}
