/*
 * Wraps screen content so that the system bar styling follows a ScreenStyle. A remembered screen
 * style controller is updated when the style changes while the owner is resumed, and again on each
 * start or resume event. The layout either pads the content inside the system bars and paints
 * colored bar backgrounds, or lets the content draw edge to edge.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ralrivio.zigkit.iam.ui.util.ScreenStyle
import com.ralrivio.zigkit.iam.ui.util.lifecycleEventHandler
import com.ralrivio.zigkit.iam.ui.util.rememberScreenStyleController

@Composable
fun ScreenStyleBox(
    modifier: Modifier = Modifier,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onLifecycleEvent: (Lifecycle.Event) -> Unit = { _ ->
    },
    style: ScreenStyle = ScreenStyle.Normal(),
    content: @Composable BoxScope.() -> Unit
) {
    val screenStyleController = rememberScreenStyleController()

    // Keyed on style, so this reruns for each new style. If the owner is not yet resumed, the
    // update is skipped here and left to the ON_START or ON_RESUME handling below.
    LaunchedEffect(style) {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            screenStyleController.update(style)
        }
    }

    // Always forward events to the latest callback without re-registering the observer
    val currentOnLifecycleEvent by rememberUpdatedState(onLifecycleEvent)

    // Each received event goes to the caller's callback first. Only start and resume also push the
    // style to the controller, so the bars are restyled when the screen comes back.
    owner.lifecycleEventHandler { event ->
        currentOnLifecycleEvent(event)
        when (event) {
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                screenStyleController.update(style)
            }

            else -> {}
        }
    }

    // EdgeToEdge keeps the caller's modifier so that content can draw under the bars. Normal
    // insets the content by the system bars so it sits between the two colored spacers.
    val contentModifier = when (style) {
        is ScreenStyle.EdgeToEdge -> modifier

        is ScreenStyle.Normal -> modifier.systemBarsPadding()
    }

    // The caller's modifier is applied to the inner content box, not to this outer box.
    Box(modifier = Modifier) {
        if (style is ScreenStyle.Normal) {
            // This empty spacer takes its height only from the status bar inset. The background is
            // set before the padding, so the color fills that inset area.
            Spacer(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .background(color = style.statusBarColor)
                    .fillMaxWidth()
                    .statusBarsPadding()
            )
            // The same technique at the bottom edge, sized by the navigation bar inset and painted
            // with navigationBarColor.
            Spacer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(color = style.navigationBarColor)
                    .fillMaxWidth()
                    .navigationBarsPadding()
            )
        }

        Box(modifier = contentModifier.fillMaxSize(), content = content)
    }
}
