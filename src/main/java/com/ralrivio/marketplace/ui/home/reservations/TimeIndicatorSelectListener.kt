/*
 * Saves a tapped time to the view model, then resubmits the adapter list with each item copied,
 * flagging whether it equals the tapped one.
 */
package com.ralrivio.marketplace.ui.home.reservations

internal class TimeIndicatorSelectListener(
    private val fragment: BookTableFragment
) : (TimeIndicator) -> Unit {

    override fun invoke(value: TimeIndicator) {
        fragment.viewModel.setBookingDateTime(value.time)

        fragment.timeIndicatorAdapter.submitList(fragment.timeIndicatorAdapter.currentList.map {
            it.copy(it == value)
        })
    }
}
