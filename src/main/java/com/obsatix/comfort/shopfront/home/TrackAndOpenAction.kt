package com.obsatix.comfort.shopfront.home

import kotlin.jvm.functions.Function0
import unnamed.ActiveBookingTapEvent

/** Tracks [ActiveBookingTapEvent], then asks the global navigator to open the booking flow. */
internal class TrackAndOpenAction(
    private val fragment: ShopfrontFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Tracking runs before navigation, so the tap is recorded even if opening the booking
        // leaves this screen.
        fragment.trackEvent(ActiveBookingTapEvent())
        ShopfrontFragment.globalNavigatorOf(fragment).openBooking(true)
    }
}
