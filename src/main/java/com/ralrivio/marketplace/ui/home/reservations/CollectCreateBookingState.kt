/*
 * Feeds the view model's createBookingStateFlow to c.K together with one fragment-bound block. It
 * then passes the result and a second block to c.k.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.flow.c

internal suspend fun collectCreateBookingState(fragment: ContactDetailFragment) {
    val bookingStates = c.K(
        fragment.viewModel.createBookingStateFlow,
        `ContactDetailFragment$onViewCreated$12$7$1`(fragment, null),
    )
    c.k(bookingStates, `ContactDetailFragment$onViewCreated$12$7$2`(fragment, null))
}
