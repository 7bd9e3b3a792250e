package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest pre-auth results of the booking view model.
 */
suspend fun onViewCreatedInlinedLaunchWhenStarted11Block(bookingFragment: BookingFragment) = bookingFragment.viewModel.preAuthResultState.collectLatest {
                        // Unlike check-price results, states are not deduplicated before
                        // rendering.
                        bookingFragment.renderPreAuthResultState(it)
                    }
