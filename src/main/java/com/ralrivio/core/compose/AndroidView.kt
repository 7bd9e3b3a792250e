/*
 * Hosts a composable lambda inside a ComposeView through the interop AndroidView. The view's size
 * comes from plain ViewGroup layout params, which default to MATCH_PARENT in both directions.
 */
package com.ralrivio.core.compose

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

@Composable
public fun AndroidView(
    modifier: Modifier = Modifier,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    content: @Composable () -> Unit
) {
    AndroidView(
        factory = { context ->
            ComposeView(context).apply {
                // The factory runs once for each view it creates, so width and height are read
                // only at that point.
                layoutParams = ViewGroup.LayoutParams(width, height)
                setContent {
                    content()
                }
            }
        },
        // The hosted content follows the caller's recompositions (the trip details' section switch).
        update = { view -> view.setContent { content() } },
        modifier = modifier,
    )
}
