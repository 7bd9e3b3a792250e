package com.ralrivio.ngp.car_ride_ui.booking.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.payment.domain.model.PreAuthResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun SearchingFragment.loadInsurance() {
    viewModel.getInsurance(true)
}

internal fun SearchingFragment.launchInsuranceWhenStarted(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Cancelled when the lifecycle drops below minActiveState and rerun on each return, so
        // insurance is fetched again every time.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            loadInsurance()
        }
    }
}

internal suspend fun SearchingFragment.collectSubmitBookingOutcome() {
    // collectLatest cancels unfinished handling when a newer outcome arrives; outcomes other than
    // Success are ignored.
    viewModel.submitBookingOutCome.collectLatest { outcome ->
        if (outcome is Outcome.Success) {
            bookingManager.setBookingPayload(outcome.data)
        }
    }
}

internal fun SearchingFragment.launchSubmitBookingOutcomeWhenStarted(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            collectSubmitBookingOutcome()
        }
    }
}

internal suspend fun SearchingFragment.collectBookingPayloadOutcome() {
    viewModel.bookingPayloadOutcome.collectLatest { outcome ->
        if (outcome is Outcome.Success) {
            // A null booking id is stored as an empty string.
            bookingManager.setRealBookingId(outcome.data.orEmpty())
        }
    }
}

internal fun SearchingFragment.launchBookingPayloadOutcomeWhenStarted(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            collectBookingPayloadOutcome()
        }
    }
}

internal suspend fun SearchingFragment.collectPreAuthResultState() {
    // Only successful pre-auth results are stored; other results leave the manager untouched.
    viewModel.preAuthResultState.collectLatest { result ->
        if (result is PreAuthResult.Success) {
            bookingManager.setPreAuthResult(result)
        }
    }
}
