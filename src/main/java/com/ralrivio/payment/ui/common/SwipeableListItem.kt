/*
 * Renders a row whose top layer can be dragged left by up to one row height to uncover the layer
 * beneath. On release it settles closed or half open, or fires the overlay action. Drag position
 * is kept in pixels in offsetX, and an animated Dp copy of it moves the top layer. The parent owns
 * the expanded flag: the row reports opening and closing through callbacks, and resets itself when
 * isExpanded turns false.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralrivio.core.compose.theme.CdgLightGreenBackground as cdgLightGreenBackground

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Composable
fun SwipeableListItem(
    height: Dp,
    isExpanded: Boolean,
    onItemExpand: () -> Unit,
    onItemClosed: () -> Unit,
    onOverlayClicked: () -> Unit,
    backgroundColor: Color = cdgLightGreenBackground,
    isSwipeEnabled: Boolean = true,
    actions: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val haptic = LocalHapticFeedback.current
    val localDensity = LocalDensity.current
    // The drag range is one row height in pixels. For example, 80dp at density 2 gives 160px: a
    // release below 80px snaps back, a release below 144px rests at -80px, and anything further
    // fires onOverlayClicked.
    val buttonShown = with(localDensity) { height.toPx() }
    var offsetX by remember {
        mutableFloatStateOf(0f)
    }

    var itemClicked = remember {
        mutableStateOf(false)
    }

    // Only the collapse direction is handled, so an external close resets the drag state while an
    // external expand changes nothing here.
    LaunchedEffect(key1 = isExpanded) {
        if (!isExpanded) {
            itemClicked.value = false
            offsetX = 0f
        }
    }

    // Drag handlers write offsetX directly, and animating the Dp value makes the snap on release
    // glide instead of jump.
    val animateOffset by animateDpAsState(targetValue = with(localDensity) { offsetX.toDp() }, label = "")

    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .run {
            // Keyed on isExpanded, so the detector restarts when that changes; it keeps the
            // buttonShown value it first captured.
            if (isSwipeEnabled) pointerInput(isExpanded) {
                // Offsets are clamped to [-buttonShown, 0], so only leftward drags move the row.
                // The haptic fires when a drag first reaches the full range, but not on later
                // events that start already there.
                detectHorizontalDragGestures(onDragEnd = {
                    // Snap back below half the width, settle half open below 90%, otherwise trigger the overlay action
                    if (abs(offsetX) < buttonShown / 2) {
                        itemClicked.value = false
                        offsetX = 0f
                        onItemClosed()
                    } else if (abs(offsetX) < buttonShown * 0.9) {
                        itemClicked.value = true
                        offsetX = -buttonShown.div(2)
                        onItemExpand()
                    } else {
                        onOverlayClicked()
                        itemClicked.value = false
                        offsetX = 0f
                        onItemClosed()
                    }
                }, onHorizontalDrag = { _, dragAmount ->
                    if (!itemClicked.value || !isExpanded) {
                        // Runs on every drag event unless the row is resting half open under an
                        // expanded parent.
                        onItemClosed()
                    }
                    var tempOffset = offsetX + dragAmount
                    val currentOffset = offsetX
                    offsetX = min(0f, max(-buttonShown, tempOffset))
                    if (abs(currentOffset) >= buttonShown) return@detectHorizontalDragGestures
                    if (abs(offsetX) >= buttonShown) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                })
            } else this
        }) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable {
                    onOverlayClicked()
                    itemClicked.value = false
                    offsetX = 0f
                    onItemClosed()
                }
                .background(backgroundColor)
                .padding(
                    end = (with(localDensity) { abs(offsetX).toDp() } - height).coerceAtLeast(0.dp)
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            content()
        }
        // Drawn after the first Box, so it sits on top and slides left by animateOffset,
        // uncovering the end-aligned content underneath.
        Box(
            Modifier
                .offset(x = animateOffset)
                .fillMaxSize(),
            contentAlignment = Alignment.CenterStart
        ) {
            actions()
        }
    }
}
