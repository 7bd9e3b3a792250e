package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the single-order observer and the initial order fetch of [fragment] in this scope.
 * */
internal fun CoroutineScope.launchOrderDetailsFlowObservers(fragment: OrderDetailsFragment, binding: FragmentOrderDetailsBinding) {
    launch {
        fragment.observeSingleOrder(binding)
    }
    // A separate coroutine lets the fetch run while the observer above stays suspended collecting.
    launch {
        fragment.fetchOrderIfIdPresent()
    }
}
