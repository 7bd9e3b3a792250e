/*
 * Maps check-price analytics outcomes to UI actions. Success records an allowed pre-fare check and
 * processes the result, Progress shows or hides a loading dialog, and Failure goes to its handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects the latest distinct check-price analytics results of the booking view model.
 */
suspend fun onViewCreatedInlinedLaunchWhenStarted1Block(bookingFragment: BookingFragment) = bookingFragment.viewModel.checkPriceAnalyticsResult.distinctUntilChanged().collectLatest {
                        // Because of distinctUntilChanged, an outcome equal to the previous one is
                        // dropped, so a repeated Success is not recorded twice.
                        if (it is Outcome.Success) {
                            bookingFragment.viewModel.onBookingPreFareChecked("allow")
                            bookingFragment.handleCheckPriceAnalyticsFlow(it.result, false)
                        } else if (it is Outcome.Progress) {
                            // This uses the Context loading-dialog extensions rather than
                            // dialogHandleLoadingUtil, and requireContext needs the fragment to be
                            // attached.
                            if (it.loading) bookingFragment.requireContext()
                                .showLoadingDialog()
                            else bookingFragment.requireContext().hideLoadingDialog()
                        } else if (it is Outcome.Failure) {
                            bookingFragment.handleCheckPriceAnalyticsFailure(it.e)
                        }
                    }
