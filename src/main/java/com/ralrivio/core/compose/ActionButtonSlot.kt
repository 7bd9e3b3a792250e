package com.ralrivio.core.compose

import androidx.compose.runtime.Composable

/**
 * Actions slot of the top bar of [ComposeWebView]; renders the optional
 * [actionButton] when one is given.
 */
internal class ActionButtonSlot(
    private val actionButton: (@Composable () -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null actionButton leaves the slot empty.
        actionButton?.invoke()
    }
}
