/*
 * When the flag is true, shows the welcome bottom sheet and then notifies the view model that it
 * was shown.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal class ZigBizWelcomeHandler(private val fragment: BookingFragment) {
    suspend operator fun invoke(hasShowWelcomeState: Boolean) {
        if (hasShowWelcomeState) {
            fragment.showZigBizWelcomeBottomSheet()
            fragment.viewModel.hasShowZigBizWelcomeState()
        }
    }
}
