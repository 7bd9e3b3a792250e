/*
 * Routes the booking-payload outcome to the searching UI. Progress is ignored, and success starts
 * the map ripple and clears shouldShowNTAFlow. A failure picks its recovery by exception type:
 * retry exhaustion goes back to ride selection, policy errors go to handlePolicyError and any
 * other error is shown with a close action.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.exceptions.RetryException

internal suspend fun SearchingFragment.handleOutcome(it: Outcome<String>) {
    when (it) {
        is Outcome.Progress -> {
        }

        is Outcome.Success -> {
            mapRipple.startRippleMapAnimation()
            if (shouldShowNTAFlow) {
                shouldShowNTAFlow = false
            }
        }

        is Outcome.Failure -> {
            when (it.e) {
                is RetryException -> {
                    showMaximumRetryError(MaxRetryBackAction(this))
                }

                is PolicyException -> {
                    handlePolicyError(it.e as PolicyException)
                    viewModel.resetBookingPayloadOutcome()
                }

                else -> {
                    showErrorWithAction(
                        it.e,
                        action = NavigateBackAction(this)
                    )
                }
            }
        }
    }
}
