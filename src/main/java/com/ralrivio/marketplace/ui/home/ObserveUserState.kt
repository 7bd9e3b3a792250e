package com.ralrivio.marketplace.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeUserState(fragment: HomeFragment) {
    // Started before the collection below, which never completes (a state flow).
    launch {
        fragment.userStateEffects()
    }
    fragment.viewModel.userStateFlow.onEach {
        fragment.userStateCollector(it)
    }.collectLatest {
        // this is the outer scope; a newer state cancels this call.
        fragment.userStateUpdated(it, this)
    }
}
