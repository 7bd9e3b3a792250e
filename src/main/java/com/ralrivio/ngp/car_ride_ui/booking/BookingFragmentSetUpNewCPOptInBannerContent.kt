/*
 * Composable content for the CP opt-in banner, showing the given message and calling the
 * fragment's hideCPOptInBanner when the banner is dismissed.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.compose.runtime.Composable
import com.ralrivio.ngp.car_ride_ui.booking.compose.CPOptInBanner

class BookingFragmentSetUpNewCPOptInBannerContent(
    private val message: String, private val fragment: BookingFragment
) {
    @Composable
    fun invoke() {
        CPOptInBanner(message = message, onDismiss = fragment::hideCPOptInBanner)
    }
}
