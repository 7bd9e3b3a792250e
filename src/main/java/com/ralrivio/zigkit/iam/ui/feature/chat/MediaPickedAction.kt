/*
 * Copies a picked Uri to a local Uri through the view model, then passes it as a one-item list to
 * the callback and scrolls to the bottom.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.net.Uri

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

private class MediaPickedAction(
    private val viewModel: ChatViewModel,
    private val function: (List<String>) -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri, as when nothing is picked, ends here.
        uri ?: return
        // If copying yields null, neither the callback nor the scroll runs.
        viewModel.copyToLocalUri(uri)?.let { localUri ->
            function(listOf(localUri.toString()))
            ChatDestinationScroller.scrollToBottom(scope, listState)
        }
    }
}
