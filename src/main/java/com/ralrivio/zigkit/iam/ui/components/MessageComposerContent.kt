/*
 * Builds a chat message composer bar with a text input and an optional area for image actions.
 * MessageComposer sets the content color and hands everything to ComposerBar. ComposerBar only
 * reads MessageComposerState and reports user actions through callbacks, so the options area opens
 * or closes only after the caller updates isComposerOptionsVisible in response to
 * onToggleComposerOptions. When the camera or gallery feature is enabled, a toggle button and the
 * ComposerOptions row swap places based on that flag. Focusing, pressing or typing in the input
 * field asks for the options to be hidden through dismissOptions.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.ExperimentalMaterialApi
import com.ralrivio.zigkit.iam.ui.components.ComposableSingletons.MessageComposerKt.openOptionsIcon
import com.ralrivio.zigkit.iam.ui.components.ComposableSingletons.MessageComposerKt.selectPhotosIcon
import com.ralrivio.zigkit.iam.ui.components.ComposableSingletons.MessageComposerKt.takePhotoIcon
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.state.MessageComposerState
import com.ralrivio.zigkit.iam.ui.theme.ComposerContentColor

@Composable
fun MessageComposer(
    state: MessageComposerState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    onSendMessage: () -> Unit,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onToggleComposerOptions: (Boolean) -> Unit
) {
    // The provided color applies to everything composed inside, including the icons drawn by
    // ComposerBar and ComposerOptions.
    CompositionLocalProvider(LocalContentColor provides ComposerContentColor) {
        ComposerBar(
            state = state,
            modifier = modifier,
            onValueChange = onValueChange,
            onSendMessage = onSendMessage,
            onCameraClick = onCameraClick,
            onGalleryClick = onGalleryClick,
            onToggleComposerOptions = onToggleComposerOptions
        )
    }
}

@Composable
fun ComposerBar(
    state: MessageComposerState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    onSendMessage: () -> Unit,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onToggleComposerOptions: (Boolean) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.Bottom) {
        // derivedStateOf recomputes only when one of the two flags changes, and keying remember on
        // state rebuilds it when a new state object arrives; for example, camera true and gallery
        // false gives true, so the options area is shown.
        val enabledImageOptions by remember(state) {
            derivedStateOf {
                state.enabledCameraImageFeature || state.enabledGalleryImageFeature
            }
        }
        if (enabledImageOptions) {
            // The two AnimatedVisibility blocks use opposite conditions, so at rest only one of
            // the toggle button and the options row is visible, while both can appear briefly
            // during the transition.
            AnimatedVisibility(visible = !state.isComposerOptionsVisible) {
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    IconButton(
                        modifier = Modifier
                            .heightIn(min = 48.dp)
                            .padding(end = 2.dp),
                        onClick = {
                            onToggleComposerOptions(true)
                        }
                    ) {
                        openOptionsIcon()
                    }
                }
            }
            AnimatedVisibility(visible = state.isComposerOptionsVisible) {
                ComposerOptions(
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .padding(end = 4.dp),
                    enabledGallery = state.enabledGalleryImageFeature,
                    enabledCamera = state.enabledCameraImageFeature,
                    onCameraClick = onCameraClick,
                    onGalleryClick = onGalleryClick
                )
            }
        } else {
            // With no image feature enabled, this narrow spacer stands in for the options area so
            // the input does not sit flush against the start edge.
            Box(modifier = Modifier.width(4.dp))
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // The remembered source survives recomposition and is passed to MessageInputField, so
            // the field's focus and press events can be observed here.
            val interactionSource = remember {
                MutableInteractionSource()
            }
            val isFocused by interactionSource.collectIsFocusedAsState()
            val isPressed by interactionSource.collectIsPressedAsState()
            // The effect restarts whenever either value changes, but it hides the options only
            // when the field becomes focused or pressed, not when it loses focus or is released.
            LaunchedEffect(
                isFocused,
                isPressed
            ) {
                if (isFocused || isPressed) {
                    dismissOptions(state, onToggleComposerOptions)
                }
            }
            MessageInputField(
                value = state.inputValue,
                onValueChange = { newText ->
                    onValueChange(newText)
                    dismissOptions(state, onToggleComposerOptions)
                },
                onSendMessage = onSendMessage,
                modifier = Modifier.fillMaxWidth(),
                interactionSource = interactionSource
            )
        }
    }
}

@Composable
fun ComposerOptions(
    enabledGallery: Boolean,
    enabledCamera: Boolean,
    modifier: Modifier = Modifier,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each button is shown only when its flag is true; with both false the row would be
            // empty, which ComposerBar avoids by showing this row only when at least one feature
            // is enabled.
            if (enabledCamera) {
                IconButton(
                    onClick = onCameraClick
                ) {
                    takePhotoIcon()
                }
            }
            if (enabledGallery) {
                IconButton(
                    onClick = onGalleryClick
                ) {
                    selectPhotosIcon()
                }
            }
        }
    }
}

// Hides the composer options if they are currently shown.
private fun dismissOptions(
    state: MessageComposerState,
    onToggleComposerOptions: (Boolean) -> Unit
) {
    // The callback is sent false only when the state reports the options as shown, so focus
    // changes or typing while they are hidden trigger no callback.
    if (state.isComposerOptionsVisible) onToggleComposerOptions(false)
}
