/*
 * Turns booking payload outcomes from the view model into screen changes. A Success carrying a
 * payload closes the loading dialog, publishes the payload as a fragment result and then navigates
 * to the connect screen with the same payload. A Failure is handed to the pre-auth failure
 * handler.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest booking payload outcomes of the booking view model.
 */
suspend fun onViewCreatedInlinedLaunchWhenStarted10Block(bookingFragment: BookingFragment) = bookingFragment.viewModel.bookingPayloadOutcome.collectLatest {
                        if (it is Outcome.Success) {
                            // A Success whose result is null is skipped entirely, so no dialog is
                            // hidden and no navigation happens.
                            it.result?.let { payload ->
                                bookingFragment.dialogHandleLoadingUtil.hideLoadingDialog()
                                // Whichever fragment listens on this request key receives the
                                // payload, in addition to the navigation argument passed below.
                                bookingFragment.setFragmentResult(
                                    FragmentConstant.FRAGMENT_REQUEST_KEY_CAR_RIDE_2_CAR_RIDE_MAIN,
                                    bundleOf(
                                        FragmentConstant.ARG_FRAGMENT_RESULT_BOOKING_PAYLOAD_CONNECT to payload
                                    )
                                )


                                bookingFragment.findNavController().navigate(
                                    R.id.action_booking_to_carRideConnectFragment,
                                    bundleOf(
                                        AppConstant.BUNDLE to payload
                                    )
                                )
                            }
                        } else if (it is Outcome.Failure) {
                            // Any outcome other than Success or Failure, such as Progress, is
                            // ignored by this collector.
                            bookingFragment.onPreAuthFailed(it.e)
                        }
                    }
