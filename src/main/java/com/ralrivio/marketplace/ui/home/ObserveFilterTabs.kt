package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeFilterTabs(fragment: HomeFragment) {
    // Each new tab cancels the previous unfinished filterTabSelected call.
    fragment.marketplaceViewModel.selectedFilterTab.collectLatest {
        fragment.filterTabSelected(it)
    }
    // Runs only after the collection above completes.
    launch {
        fragment.filterTabsStepTwo()
    }
    launch {
        fragment.filterTabsStepThree()
    }
    launch {
        fragment.filterTabsStepFour()
    }
}
