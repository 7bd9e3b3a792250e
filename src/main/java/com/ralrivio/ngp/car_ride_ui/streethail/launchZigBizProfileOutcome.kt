/*
 * Feeds the view model's zigBizProfileOutcome values to the fragment's collector whenever the view
 * lifecycle is at least state.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the view lifecycle is destroyed, so code after the call waits until then.
 */
internal suspend fun launchZigBizProfileOutcome(
    fragment: Fragment,
    state: Lifecycle.State,
    streetHailFragment: StreetHailFragment
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    streetHailFragment.viewModel.zigBizProfileOutcome.collectLatest(streetHailFragment.getZigBizProfileOutcomeCollector())
}
