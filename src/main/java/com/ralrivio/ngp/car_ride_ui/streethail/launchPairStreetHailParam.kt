/*
 * Feeds the view model's pair street hail parameters to the fragment's collector whenever the view
 * lifecycle is at least state.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun launchPairStreetHailParam(
    fragment: Fragment,
    state: Lifecycle.State,
    streetHailFragment: StreetHailFragment
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    streetHailFragment.viewModel.pairStreetHailParam.collectLatest(streetHailFragment.getPairStreetHailParamCollector())
    // Runs once collection has returned
    streetHailFragment.viewModel.resetPairStreetHailRequestOutcome()
    streetHailFragment.eventPairTrip()
}
