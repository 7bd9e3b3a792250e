/*
 * Wraps a scroll of the chat list to the bottom as a no-argument callback, using the given scope
 * and list state.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

private class ChatDestinationScrollAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        ChatDestinationScroller.scrollToBottom(scope, listState)
    }
}
