/*
 * Suspends while the view model fetches the current address.
 */
package com.ralrivio.marketplace.ui.home

internal suspend fun LocationSearchBottomSheetFragment.fetchCurrentAddress() {
    viewModel.getCurrentAddress()
}
