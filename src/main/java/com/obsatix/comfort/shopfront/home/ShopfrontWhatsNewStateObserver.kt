package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.flow.collectLatest

/** Collects the ViewModel "What's New" flow and delegates each value to
 * [applyWhatsNew].
 */
internal suspend fun ShopfrontFragment.observeWhatsNewState() {
    // A newer value cancels any unfinished apply of the previous one.
    viewModel.whatsNewFlow.collectLatest { whatsNew -> applyWhatsNew(whatsNew) }
}
