/*
 * Starts the manual-complete progress and result observers as two sibling coroutines in this
 * scope, so each collects on its own without waiting for the other.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the manual-complete observers of [fragment] in this scope.
 * */
internal fun CoroutineScope.launchOrderDetailsUiObservers(fragment: OrderDetailsFragment, binding: FragmentOrderDetailsBinding) {
    launch {
        fragment.observeManualCompleteProgress(binding)
    }
    launch {
        fragment.observeManualCompleteResult()
    }
}
