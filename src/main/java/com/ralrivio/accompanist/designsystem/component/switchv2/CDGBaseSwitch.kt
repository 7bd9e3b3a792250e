/*
 * Draws a toggle switch as a colored pill track with a square thumb that slides sideways between
 * two pixel offsets. CDGBaseSwitch turns the Dp sizes into those offsets, moves an Animatable
 * toward the offset for the current checked value, and adds toggle semantics. SwitchImpl reads the
 * animated value and paints the track, the thumb, the ripple and any thumb content. Both share one
 * interaction source, so presses caught by the toggleable modifier show their ripple on the thumb
 * instead of the whole switch.
 */
package com.ralrivio.accompanist.designsystem.component.switchv2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Pill-shaped track; SwitchImpl draws the square thumb with the same shape, so it is a circle.
private val trackShape = RoundedCornerShape(percent = 50)

// The thumb slides in 100 ms.
private val AnimationSpec = TweenSpec<Float>(durationMillis = 100)

// The track a thumb of this size travels over is twice its width.
private fun computeTrackWidth(thumbSize: Dp): Dp = thumbSize * 2

/**
 * The track is width by height, and the thumb is a square whose side is padding. With width 52dp,
 * height 32dp and padding 24dp, the thumb sits 4dp from the left edge when unchecked. When checked
 * it sits at 24dp, which leaves the same 4dp gap on the right.
 */
@Composable
fun CDGBaseSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    width: Dp = CDGSwitchTokens.trackWidth,
    height: Dp = CDGSwitchTokens.thumbSize,
    padding: Dp = CDGSwitchTokens.thumbPadding,
    colors: CDGSwitchColors = CDGSwitchDefaults.colors(
        uncheckedTrackColor = CdgZigColor.color17,
        uncheckedThumbColor = CdgZigColor.color22,
        uncheckedTrackColorDisabled = CdgZigColor.color17,
        uncheckedThumbColorDisabled = CdgZigColor.color13,
        checkedTrackColor = CdgZigColor.color13,
        checkedThumbColor = CdgZigColor.color14,
        checkedTrackColorDisabled = CdgZigColor.color13,
        checkedThumbColorDisabled = CdgZigColor.color14,
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {

    val density = LocalDensity.current
    // Unchecked offset: half the vertical space left around the thumb, so the left gap matches the
    // top and bottom gaps.
    val paddingPx = with(density) {
        ((height - padding) / 2).toPx()
    }

    // Checked offset: the thumb's left edge lands one side length plus that same gap short of the
    // track's right end.
    val widthPx = with(density) {
        (width - padding - ((height - padding) / 2)).toPx()
    }

    // Thumb x-offset in px: widthPx when checked, paddingPx when unchecked
    val valueToOffset = remember(paddingPx, widthPx) {
        { value: Boolean -> if (value) widthPx else paddingPx }
    }

    val targetValue = valueToOffset(checked)
    // Starts at the offset for the first checked value, so the thumb appears in place without
    // animating on first show.
    val anim = remember { Animatable(targetValue) }
    val scope = rememberCoroutineScope()
    // Runs after every successful composition and keeps the lower bound equal to the current
    // unchecked offset, so the thumb can't be animated left of the starting gap.
    SideEffect {
        anim.updateBounds(
            lowerBound = paddingPx
        )
    }

    // Keyed on checked, so it restarts only when the value flips. It animates only when the thumb
    // isn't already at the target, and the remembered scope lets a new animateTo cancel one still
    // running.
    DisposableEffect(checked) {
        if (anim.value != targetValue) {
            scope.launch {
                anim.animateTo(targetValue, AnimationSpec)
            }
        }
        onDispose {  }
    }

    // With no callback, the switch gets no click handling or Switch role and only reflects
    // checked. The toggle passes no indication because the ripple is drawn on the thumb instead.
    val toggleableModifier =
        if (onCheckedChange != null) {
            Modifier.toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange
            )
        } else {
            Modifier
        }

    // wrapContentSize centers the fixed width by height box when the caller's modifier gives it
    // more room.
    val switchModifier = modifier
        .then(Modifier)
        .then(toggleableModifier)
        .wrapContentSize(Alignment.Center)
        .size(width, height)
    // Passes the State itself so SwitchImpl reads the animated value during its own composition.
    val offset = anim.asState()
    Box(
        switchModifier,
        contentAlignment = Alignment.TopStart
    ) {
        SwitchImpl(
            this,
            checked,
            enabled,
            width,
            height,
            colors,
            offset,
            content,
            interactionSource,
            trackShape,
            padding
        )
    }
}

/**
 * Lays out inside the caller's BoxScope. The track is always drawn with trackShape, while shape is
 * used only for the thumb.
 */
@Composable
private fun SwitchImpl(
    scope: BoxScope,
    checked: Boolean,
    enabled: Boolean,
    width: Dp,
    height: Dp,
    colors: CDGSwitchColors,
    state: State<Float>,
    content: (@Composable () -> Unit)?,
    interactionSource: InteractionSource,
    shape: Shape,
    padding: Dp
) {
    // Color depends on both enabled and checked, giving the four track variants from
    // CDGSwitchColors.
    val trackColor by colors.trackColor(enabled, checked)
    val offset = state.value
    scope.run {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(width)
                .height(height)
                .background(trackColor, trackShape),
            contentAlignment = Alignment.TopStart
        ) {
            val thumbColor by colors.thumbColor(enabled, checked)
            // CenterStart centers the thumb vertically. The offset lambda rounds the animated
            // float to whole pixels for the horizontal shift. The unbounded ripple has a radius
            // equal to the thumb side.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset { IntOffset(offset.roundToInt(), 0) }
                    .indication(
                        interactionSource,
                        ripple(
                            bounded = false,
                            radius = computeTrackWidth(padding) / 2
                        )
                    )
                    .size(padding)
                    .background(thumbColor, shape),
                contentAlignment = Alignment.Center
            ) {
                // Optional content is centered on the thumb and moves with it.
                content?.invoke()
            }
        }
    }
}
