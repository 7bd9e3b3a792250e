/*
 * Feeds the view model's view state to the fragment's collector while the view lifecycle is at
 * least state, restarting collection each time it re-enters that state.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun launchViewState(
    fragment: Fragment,
    state: Lifecycle.State,
    streetHailFragment: StreetHailFragment
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    streetHailFragment.viewModel.viewState.collectLatest(streetHailFragment.getViewStateCollector())
}
