package com.ralrivio.deals_ui.ui.search

import kotlinx.coroutines.delay

// Waits 200 ms before running the header action.
private suspend fun dealsSearchHeaderDelay(action: () -> Unit) {
    // The action runs only if the calling coroutine is not cancelled during this wait.
    delay(200L)
    action()
}
