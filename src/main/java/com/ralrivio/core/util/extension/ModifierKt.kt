/*
 * Provides Compose Modifier extensions for conditional chaining, click handling with different
 * press feedback, a dashed rounded border and raw touch tracking. The touch helpers share the
 * file-level keepFocusing flag. isFocusable sets it while a finger is down on its element, and
 * clearFocusOnTouch reads it on each touch down to decide whether to clear focus. statusBarAware
 * reads a composition local, so it must be called during composition.
 */
package com.ralrivio.core.util.extension

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntRect
import com.ralrivio.core.compose.LocalStatusBarConfig

fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier,
): Modifier {
    return if (condition) {
        ifTrue(this)
    } else {
        ifFalse(this)
    }
}

/**
 * The single-branch form returns the receiver unchanged when condition is false.
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
): Modifier {
    return if (condition) {
        ifTrue(this)
    } else {
        this
    }
}

/**
 * On every touch down on this element, focus is cleared unless some isFocusable element has set
 * keepFocusing; force is passed straight to clearFocus.
 */
fun Modifier.clearFocusOnTouch(force: Boolean = false) = composed {
    val localFocusManager = LocalFocusManager.current
    detectTouch(
        onTouchDown = {
            if(!keepFocusing)localFocusManager.clearFocus(force = force)
        }
    )
}

fun Modifier.clickableNoRipple(
    enabled: Boolean = true,
    onClick: () -> Unit = { },
) = composed {
    // A null indication means a press shows no visual feedback.
    val indication = null
    // remember keeps one interaction source across recompositions, so clickable's press state is
    // not reset.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        indication = indication,
        interactionSource = interactionSource,
        onClick = onClick,
        enabled = enabled,
    )
}

fun Modifier.clickableUnboundedRipple(
    enabled: Boolean = true,
    onClick: () -> Unit = { },
) = composed {
    // bounded = false lets the ripple spread past the element's bounds.
    val indication = ripple(bounded = false)
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        indication = indication,
        interactionSource = interactionSource,
        onClick = onClick,
        enabled = enabled,
    )
}

fun Modifier.clickableWithHapticFeedback(
    enabled: Boolean = true,
    hapticType: Int = HapticFeedbackConstants.VIRTUAL_KEY,
    useRippleEffect: Boolean = true,
    rippleColor: Color = Color.Unspecified,
    isRippleBounded: Boolean = true,
    onClick: () -> Unit,
) = composed {
    val currentView = LocalView.current
    // With useRippleEffect false the indication is null, so a click produces only the haptic
    // feedback.
    val indication = if (useRippleEffect) {
        ripple(bounded = isRippleBounded, color = rippleColor)
    } else null
    val interactionSource = remember { MutableInteractionSource() }
    // The haptic feedback is performed before onClick runs, and neither happens while enabled is
    // false.
    clickable(
        indication = indication,
        interactionSource = interactionSource,
        onClick = {
            currentView.performHapticFeedback(hapticType)
            onClick()
        },
        enabled = enabled,
    )
}

fun Modifier.dashedBorder(color: Color, dashWidth: Float, dashGap: Float, radius: Float) = this
    .drawBehind {
        val cornerRadius = CornerRadius(radius)
        // dashWidth sets the stroke thickness, while both intervals are dashGap, so dashes and
        // gaps are equal in length; dashGap 4f gives 4px dashes separated by 4px gaps.
        val stroke = Stroke(
            width = dashWidth,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashGap, dashGap),
                phase = 0f
            )
        )
        drawIntoCanvas {
            // The round rect spans the full draw size and the stroke is centered on its edge, so
            // half the stroke width falls outside the element.
            drawRoundRect(color = color, cornerRadius = cornerRadius, style = stroke)
        }
    }

/**
 * There is one flag for the whole process, not one per element.
 */
private var keepFocusing = false
/**
 * The flag is set to true on touch down and reset to false when the touch is released or leaves
 * the bounds.
 */
fun Modifier.isFocusable(): Modifier = composed {
    detectTouch(
        onTouchDown = {keepFocusing = true },
        onTouchRelease = {keepFocusing = false }
    )
}

fun Modifier.detectTouch(
    enabled: Boolean = true,
    extendedPadding: IntRect = IntRect.Zero,
    onTouchDown: (Boolean) -> Unit = {},
    onTouchRelease: (Boolean) -> Unit = {}
): Modifier = this.pointerInput(enabled) {
    if(!enabled) return@pointerInput

    awaitEachGesture {
        // requireUnconsumed = false lets this see downs that a child such as a clickable has
        // already consumed.
        val downEvent: PointerInputChange = awaitFirstDown(requireUnconsumed = false)
        // stays true until a change is released or leaves the extended bounds
        var isTouching = true
        onTouchDown.invoke(downEvent.pressed)
        do {
            val pointerEvent: PointerEvent = awaitPointerEvent()
            for (i in pointerEvent.changes.indices) {
                // extendedPadding enlarges the hit area around size; IntRect.Zero keeps it to the
                // element's own bounds.
                val isOutOfBound = pointerEvent.changes[i].isOutOfBounds(size, extendedPadding)

                // Only a change that is still pressed and stays inside the extended bounds keeps
                // the gesture alive. Any other change ends it, and onTouchRelease
                // fires once for each such change.
                if (pointerEvent.changes[i].pressed && !isOutOfBound) {
                    continue
                }

                isTouching = false
                // The flag passed is false for a lifted finger and true for one dragged out of
                // bounds while still pressed.
                onTouchRelease.invoke(pointerEvent.changes[i].pressed)
            }
        } while (isTouching)
    }
}

@Composable
fun Modifier.statusBarAware() : Modifier {
    // When padStatusBar is false, the empty Modifier is chained on and the receiver is left
    // effectively unchanged.
    return then(
        if (LocalStatusBarConfig.current.padStatusBar) {
            Modifier.windowInsetsPadding(WindowInsets.statusBars)
        } else {
            Modifier
        }
    )
}
