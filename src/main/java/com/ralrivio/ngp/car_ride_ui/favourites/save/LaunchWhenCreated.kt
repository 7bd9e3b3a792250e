/*
 * Collects the view model's remove and save flags while the given fragment's view lifecycle is at
 * least minActiveState. When either flag turns true, it hides the soft keyboard, then goes back or
 * navigates onward.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ralrivio.core.extensions.hideSoftKeyboard

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A collector that each collect can run in the lifecycle state
 */
internal suspend fun SaveFavouriteFragment.launchWhenCreated(fragment : Fragment, minActiveState: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch {
            viewModel.removeState.collectLatest {
                if (it) {
                    requireActivity().hideSoftKeyboard()
                    goBack()
                }
            }
        }
        // Each launch is a separate coroutine, so both flows are collected side by side;
        // repeatOnLifecycle cancels them below minActiveState and restarts them on return.
        launch {
            viewModel.saveState.collectLatest {
                if (it) {
                    requireActivity().hideSoftKeyboard()
                    navigateOnSaved()
                }
            }
        }
    }
}
