package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.flow.collectLatest

/** Collects the ViewModel loading flow and delegates each value to
 * [applyLoadingState].
 */
internal suspend fun ShopfrontFragment.observeLoadingState() {
    // collectLatest cancels an unfinished apply when a newer value arrives.
    viewModel.isLoading.collectLatest { isLoading -> applyLoadingState(isLoading) }
}
