/*
 * Hosts composable content inside a ComposeView that is embedded back into Compose through the
 * interop AndroidView, sized by classic View layout params.
 */
package com.ralrivio.taxi_ui.custom.compose

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AndroidView(
    modifier: Modifier = Modifier,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    content: @Composable () -> Unit,
) {
    AndroidView(
        factory = {
            ComposeView(it).apply {
                // Applied once in the factory, so later width or height values are not picked up.
                layoutParams = ViewGroup.LayoutParams(width, height)
                setContent(content)
            }
        },
        modifier = modifier
    )
}
