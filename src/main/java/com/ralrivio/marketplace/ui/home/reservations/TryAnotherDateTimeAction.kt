/*
 * Only records the try-another-date/time click event that the view model builds; nothing else
 * happens here.
 */
package com.ralrivio.marketplace.ui.home.reservations

internal class TryAnotherDateTimeAction(private val fragment: BookTableFragment) {
    operator fun invoke() {
        fragment.trackEvent(fragment.viewModel.getClickTryAnotherDateTimeEvent())
    }
}
