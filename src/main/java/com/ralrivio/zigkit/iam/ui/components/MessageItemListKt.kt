/*
 * Renders a chat-style message list in a reversed LazyColumn: an optional spacer at the bottom,
 * one MessageItem per entry of messageListState.items, and a spinner at the top while older
 * messages load. Each row sends its own MessageItemState back through resendMessage or
 * onImageItemClick.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.state.MessageItemState
import com.ralrivio.zigkit.iam.ui.state.MessageListState

@Composable
fun MessageItemList(
    messageListState: MessageListState,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    resendMessage: (MessageItemState) -> Unit,
    onImageItemClick: (MessageItemState) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = true,
    ) {
        // Always emitted, even at zero spacing, so every message row's LazyColumn index is one
        // higher than its list index.
        item {
            if (spacing > 0.dp) {
                Spacer(modifier = Modifier.height(spacing))
            }
        }

        val messageItemList = messageListState.items
        // Keying by message.id keeps row state with its message when the list changes; two items
        // with the same id would make LazyColumn throw.
        items(
            count = messageItemList.size,
            key = { index -> messageItemList[index].message.id },
            contentType = { null },
        ) { index ->
            val messageItem = messageItemList[index]
            MessageItem(
                state = messageItem,
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                onResend = { resendMessage(messageItem) },
                onImageClick = { onImageItemClick(messageItem) },
            )
        }

        // As the last item, this shows at the top of the reversed list; it is empty unless hasMore
        // and loadingMore are both true.
        item {
            if (messageListState.hasMore && messageListState.loadingMore) {
                Box(modifier = Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
