/*
 * Reports each message from another sender as seen the first time its row becomes visible. It
 * takes the messages still not marked Seen, then checks each new layout of the list and calls
 * onSeen once per id.
 */
package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

import com.ralrivio.zigkit.iam.ui.model.DisplayMessage
import com.ralrivio.zigkit.iam.ui.state.MessageItemState
import com.ft.sdk.garble.utils.TrackLog

@Composable
internal fun MessageSeenStatusHandler(
    lazyListState: LazyListState,
    items: List<MessageItemState>,
    onSeen: (messageId: String) -> Unit,
) {
    // Kept across effect restarts, so an id already reported is not sent again when items changes.
    val seen = remember { mutableSetOf<String>() }
    LaunchedEffect(lazyListState, items) {
        // Fixed for each items list: own messages and ones already Seen are left out.
        val unseen = items.filter { state ->
            !state.isMine && state.message.status != DisplayMessage.Status.Seen
        }
        val idsToTrack = unseen.map { it.message.id }
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .collect { visibleItemInfo ->
                visibleItemInfo.forEach { itemInfo ->
                    items.getOrNull(itemInfo.index)?.let { item ->
                        val id = item.message.id
                        if (idsToTrack.contains(id) && !seen.contains(id)) {
                            TrackLog.i("MessageSeenStatusHandler", "SeenMessage: ${item.message}")
                            seen.add(id)
                            onSeen(id)
                        }
                    }
                }
            }
    }
}
