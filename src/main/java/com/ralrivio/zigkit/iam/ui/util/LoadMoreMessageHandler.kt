/*
 * Watches which list rows are on screen and calls onLoadMore once the last loaded message is
 * visible, more messages exist and no load is already running.
 */
package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

import com.ralrivio.zigkit.iam.ui.state.MessageListState
import com.ft.sdk.garble.utils.TrackLog

@Composable
internal fun LoadMoreMessageHandler(
    lazyListState: LazyListState,
    messageListState: MessageListState,
    onLoadMore: () -> Unit,
) {
    LaunchedEffect(lazyListState, messageListState) {
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .collect { visibleItemInfo ->
                val visibleItems = visibleItemInfo.map { it.index }
                // With an empty list lastIndex is -1, which matches no visible index, so nothing
                // loads; while a load runs, loadingMore blocks repeat calls as new layouts come
                // in.
                if (visibleItems.contains(messageListState.items.lastIndex) && messageListState.hasMore && !messageListState.loadingMore) {
                    TrackLog.i("LoadMoreMessageHandler", "Load More Message Requested")
                    onLoadMore.invoke()
                }
            }
    }
}
