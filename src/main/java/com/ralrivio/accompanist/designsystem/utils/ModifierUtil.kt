/*
 * Modifier extensions for click handling, position reporting and test tagging. The three click
 * helpers differ only in their indication: none, a ripple tinted with CdgZigColor.color02, or the
 * default ripple. onTargetPositioned sends each global layout pass into a conflated channel and
 * debounces it inside a LaunchedEffect. It then reports the target's bounds, or null when the
 * target is not wholly inside the root. testIdTag, thenNotNull and withTag build on one another,
 * so a nullable tag can be applied in one call.
 */
package com.ralrivio.accompanist.designsystem.utils

import android.os.Build

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * This function applies no visual effect to provided modifier
 * @param enabled: whether clickable is active.
 * @param onClick: will be called on click.
 */
fun Modifier.clickableNoEffect(
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered so that the same interaction source survives recompositions; because indication
    // is null, presses show no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = onClick
    )
}

/**
 * This function applies blue ripple effect to provided modifier
 * @param enabled: whether clickable is active.
 * @param onClick: will be called on click.
 */
fun Modifier.clickableWithBlueRippleEffect(
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // Works like clickableNoEffect, except that the ripple draws presses in CdgZigColor.color02.
    this.clickable(
        interactionSource = interactionSource,
        indication = ripple(
            color = CdgZigColor.color02
        ),
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = onClick
    )
}

/**
 * This function applies the default ripple effect to provided modifier
 * @param enabled: whether clickable is active.
 * @param onClick: will be called on click.
 */
fun Modifier.clickableWithEffect(
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = onClick
    )
}

/**
 * Calls onTargetPositioned with the target's bounds once its position has stayed unchanged for
 * timeMillis. It passes null instead when the target is not fully visible within the root.
 */
fun Modifier.onTargetPositioned(
    timeMillis: Long = 100,
    targetBoundsIn: CdgZigTargetBounds = CdgZigTargetBounds.Adaptive,
    onTargetPositioned: (Rect?) -> Unit
): Modifier = composed {
    // Lets the long-running collector below call the latest callback without restarting the
    // effect.
    val currentOnTargetPositioned by rememberUpdatedState(onTargetPositioned)
    val coroutineScope = rememberCoroutineScope()
    // CONFLATED keeps only the newest coordinates, so send never suspends and stale positions are
    // dropped.
    val channel = remember { Channel<LayoutCoordinates>(Channel.CONFLATED) }

    LaunchedEffect(timeMillis, targetBoundsIn) {
        // Debounce emits only after timeMillis pass with no new coordinates; with 100 ms, a scroll
        // that moves the target every frame reports once, after it stops.
        channel.consumeAsFlow()
            .debounce(timeMillis)
            .collect { layoutCoordinates ->
                val rootBounds = layoutCoordinates.boundsInRoot()
                val rootLayoutHeight = layoutCoordinates.findRootCoordinates().size.height
                // true when the target is partly clipped
                val validateSize = (rootBounds.bottom - rootBounds.top) < layoutCoordinates.size.height
                // Yields null for empty bounds, clipping, a top at or above the root's top edge,
                // or a bottom past the root height. For example, a 150-tall target clipped to top
                // 1900 and bottom 2000 gives 100 < 150, so the result is null.
                if (rootBounds.isEmpty || validateSize || rootBounds.top <= 0 || rootBounds.bottom > rootLayoutHeight) {
                    currentOnTargetPositioned(null)
                } else {
                    val targetBounds = when (targetBoundsIn) {
                        CdgZigTargetBounds.Window -> layoutCoordinates.boundsInWindow()
                        CdgZigTargetBounds.Root -> rootBounds
                        CdgZigTargetBounds.Parent -> layoutCoordinates.boundsInParent()
                        CdgZigTargetBounds.Adaptive -> {
                            // Adaptive uses window bounds on API 35 (VANILLA_ICE_CREAM) and later,
                            // and root bounds on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                layoutCoordinates.boundsInWindow()
                            } else {
                                rootBounds
                            }
                        }
                    }
                    currentOnTargetPositioned(targetBounds)
                }
            }
    }

    // Each global positioning pass sends its coordinates into the channel from a coroutine.
    Modifier.onGloballyPositioned { coordinates ->
        coroutineScope.launch { channel.send(coordinates) }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testIdTag(idTag: String): Modifier = composed {
    // testTagsAsResourceId exposes the test tag as a view resource id, so UI Automator tests can
    // find the element.
    testTag(idTag).semantics { testTagsAsResourceId = true }
}

/** Tags the element with [idTag] as [testIdTag] does; a null tag leaves the modifier as it is. */
fun Modifier.thenNotNull(idTag: String?): Modifier = if (idTag != null) testIdTag(idTag) else this

/** [modifier] tagged with [idTag], as [thenNotNull] tags it. */
fun withTag(modifier: Modifier, idTag: String?): Modifier = modifier.thenNotNull(idTag)
