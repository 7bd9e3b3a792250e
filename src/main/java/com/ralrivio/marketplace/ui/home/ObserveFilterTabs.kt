package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeFilterTabs(fragment: HomeFragment) {
    // Started before the collection below, which never completes (a state flow).
    launch {
        fragment.filterTabsStepTwo()
    }
    launch {
        fragment.filterTabsStepThree()
    }
    launch {
        fragment.filterTabsStepFour()
    }
    // Each new tab cancels the previous unfinished filterTabSelected call.
    fragment.marketplaceViewModel.selectedFilterTab.collectLatest {
        fragment.filterTabSelected(it)
    }
}
