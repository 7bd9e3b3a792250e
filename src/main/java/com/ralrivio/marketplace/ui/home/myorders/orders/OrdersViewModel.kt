/*
 * Exposes both delegates' members through interface delegation and launches their suspend calls in
 * viewModelScope, so that work is cancelled when the ViewModel is cleared. Upcoming orders are
 * fetched on creation.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OrdersViewModel(
    private val pastOrdersDelegate: PastOrdersDelegate,
    private val upcomingOrdersDelegate: UpcomingOrdersDelegate
) : ViewModel(), PastOrdersDelegate by pastOrdersDelegate, UpcomingOrdersDelegate by upcomingOrdersDelegate {

    init {
        getUpcomingOrders()
    }

    fun getUpcomingOrders() {
        viewModelScope.launch {
            upcomingOrdersDelegate.fetchUpcomingOrders()
        }
    }

    /**
     * Only the refresh indicator is triggered here; fetchPastOrders is not called.
     */
    fun refreshPast() {
        viewModelScope.launch {
            pastOrdersDelegate.refreshPastOrders()
        }
    }
}
