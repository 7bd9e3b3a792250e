package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeUserState(fragment: HomeFragment) {
    fragment.viewModel.userStateFlow.onEach {
        fragment.userStateCollector(it)
    }.collectLatest {
        // this is the outer scope; a newer state cancels this call.
        fragment.userStateUpdated(it, this)
    }
    // Starts only after the collection above completes.
    launch {
        fragment.userStateEffects()
    }
}
