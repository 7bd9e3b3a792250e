/*
 * Reacts to a fare-fetch outcome on the searching screen. It reads the booking payload from the
 * SearchingArgs fragment argument and looks up a suggestion fare for its fallback fare id. It then
 * decides whether surge applies. On success it either shows the switch-ride view with the rounded
 * lower fare or retries the booking. The fragment's shouldShowNTAFlow flag is read here and
 * cleared in the no-surge branch, which affects later failure outcomes.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.os.Build
import android.os.Parcelable
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.util.orFalse
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.util.extensions.isSixSeaterFareVersion
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowSurgeIndicator
import timber.log.Timber

internal fun SearchingFragment.handleFareOutcome(outcome: Outcome<NgpBookingFare>) {
    // The check is strictly greater than TIRAMISU, so API 33 itself still takes the deprecated
    // untyped lookup.
    val safeArgs = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        requireArguments.getParcelable("key", SearchingArgs::class.java)
    } else {
        @Suppress("DEPRECATION")
        requireArguments.getParcelable<Parcelable>("key") as? SearchingArgs
    }
    // The !! throws if the "key" argument is missing or is not a SearchingArgs.
    val payload = safeArgs!!.bookingPayload

    val data = viewModel.getSuggestionFare(payload.fallbackFareId)

    // For the six-seater fare version, any existing suggestion fare counts as surge. Otherwise the
    // fare's own indicator decides, and a null fare gives false.
    val shouldShowSurge = if (viewModel.currentFareVersion.isSixSeaterFareVersion()) {
        data != null
    } else {
        data?.shouldShowSurgeIndicator().orFalse()
    }


    when (outcome) {
        is Outcome.Success -> {
            var shouldTriggerNTAFlow: Boolean
            // The branches run in priority order. If NTA mode is already showing, the flow always
            // triggers. If surge applies, the existing flag is kept. In every other case both
            // values become false.
            if (isNTAModeShowing()) {
                Timber.tag("SearchingFlow").d("fareFetchOutcome decision update the fare, not sure if surging or not")
                shouldTriggerNTAFlow = true
            } else if (shouldShowSurge) {
                Timber.tag("SearchingFlow").d("fareFetchOutcome decision 1")
                shouldTriggerNTAFlow = shouldShowNTAFlow
            } else {
                Timber.tag("SearchingFlow").d("fareFetchOutcome decision sure false")
                shouldTriggerNTAFlow = false
                shouldShowNTAFlow = false
            }

            Timber.tag("SearchingFlow").d("shouldTriggerNTAFlow $shouldTriggerNTAFlow")

            // When no suggestion fare exists, the code falls back to a retry, even if the NTA flow
            // was requested.
            if (shouldTriggerNTAFlow && data != null) {
                val fare = data.oriFareLower.roundOff()
                viewModel.lastFare = fare
                Timber.tag("SearchingFlow").d("retryBooking inside fareFetchOutcome Success showing NTA")
                val message = getString(
                    R.string.estimated_fare_time_text,
                    outcome.data.estimatedTripTimeRange,
                )
                // The double dollar yields a literal dollar sign before the fare, so a fare
                // printing as 12 becomes "$12".
                val fareMessage = "$$fare"
                showViewSwitchingARide(data, message, fareMessage)
            } else {
                Timber.tag("SearchingFlow").d("retryBooking inside fareFetchOutcome Success showing retry")
                handleRetryBooking(false)
            }
        }

        is Outcome.Failure -> {
            Timber.tag("SearchingFlow")
                .d("retryBooking inside fareFetchOutcome Failure :: ${shouldShowNTAFlow && shouldShowSurge} ")
            // The retry gets true only when the NTA flag and surge both hold.
            handleRetryBooking(shouldShowNTAFlow && shouldShowSurge)
        }

        else -> {
            // Ignored cases
        }
    }
}
