/*
 * Collects the view model's reservation state while the owner's view lifecycle is at least
 * `state`, toggling the progress view and passing each value to reservationStateCollector.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.state.filterNotNotLoading
import com.ralrivio.marketplace.databinding.FragmentReservationDetailsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import com.ralrivio.marketplace.util.UiResource

internal suspend fun ReservationDetailsFragment.collectReservationState(
    owner: Fragment,
    state: Lifecycle.State,
    binding: FragmentReservationDetailsBinding
) {
    // This call suspends until the view lifecycle is destroyed, and the block restarts each time
    // `state` is reached again.
    owner.viewLifecycleOwner.repeatOnLifecycle(state) {
        // The progress view is shown only while the reservation is loading.
        filterNotNotLoading(viewModel.singleReservationStateFlow).onEach {
            // Because of collectLatest, a reservationStateCollector call that has not finished is
            // cancelled when a newer value arrives.
            binding.progress.isVisible = it is UiResource.Loading
        }.collectLatest(::reservationStateCollector)
    }
}
