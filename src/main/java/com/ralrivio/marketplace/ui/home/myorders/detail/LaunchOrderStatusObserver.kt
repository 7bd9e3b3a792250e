package com.ralrivio.marketplace.ui.home.myorders.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the order status observer of [fragment] in this scope.
 * */
internal fun CoroutineScope.launchOrderStatusObserver(fragment: OrderDetailsFragment) {
    // Child coroutine; cancelled together with this scope.
    launch {
        fragment.observeOrderStatus()
    }
}
