package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest booking payloads of the booking view model.
 */
suspend fun onViewCreatedInlinedLaunchWhenStarted12Block(bookingFragment: BookingFragment) = bookingFragment.viewModel.bookingPayload.collectLatest {
                        // Every emitted payload, repeats included, goes straight to the renderer.
                        bookingFragment.renderBookingPayload(it)
                    }
