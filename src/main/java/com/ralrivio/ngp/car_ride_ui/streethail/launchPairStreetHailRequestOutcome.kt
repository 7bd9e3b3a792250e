/*
 * Feeds the view model's pair street hail request outcomes to the fragment's collector whenever
 * the view lifecycle is at least state.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun launchPairStreetHailRequestOutcome(
    fragment: Fragment,
    state: Lifecycle.State,
    streetHailFragment: StreetHailFragment
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // collectLatest cancels an unfinished handler call when a newer outcome arrives.
    streetHailFragment.viewModel.pairStreetHailRequestOutcome.collectLatest(streetHailFragment.getPairStreetHailRequestOutcomeCollector())
}
