/*
 * Sends a captured picture's Uri as a single attachment and scrolls the chat to the bottom.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.net.Uri

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

private class PictureTakenAction(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri means no picture came back, so nothing is sent or scrolled.
        uri ?: return
        viewModel.sendAttachments(listOf(uri.toString()))
        ChatDestinationScroller.scrollToBottom(scope, listState)
    }
}
