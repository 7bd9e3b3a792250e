/*
 * Requests the order with the given id again through the view model.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

    internal suspend fun OrderDetailsFragment.refreshOrderById(id: String) {
        viewModel.getSingleOrder(id)
    }
