/*
 * Compose modifier helpers for touch handling, clicks, conditional chaining and a dashed border.
 * detectTouch drives the touch logic: it reports a press when it starts and again when it ends.
 * clickClearsFocus and focusSuppression both build on it. They share the file-level
 * focusSuppressed flag: focusSuppression sets it for the length of a touch, and clickClearsFocus
 * skips clearing focus while it is set. That check only sees the flag if focusSuppression's down
 * handler has already run for the same touch.
 */
package com.ralrivio.taxi_ui.util.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Clears focus on every touch down unless suppression is on; force is passed straight to
 * clearFocus.
 */
@Suppress("ModifierFactoryExtensionFunction", "CompositionLocalAccess")
fun Modifier.clickClearsFocus(force: Boolean = false): Modifier = composed {
    // Read inside composed, so it is the focus manager of the composition where the modifier is
    // applied.
    val focusManager = LocalFocusManager.current
    detectTouch(
        onTouchDown = { if (!isFocusSuppressed()) focusManager.clearFocus(force) },
    )
}

@Suppress("ModifierFactoryExtensionFunction")
fun Modifier.clickableNoRipple(enabled: Boolean = true, onClick: () -> Unit = {}): Modifier =
    composed {
        // remember keeps one interaction source across recompositions; with a null indication the
        // click shows no visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
    }

@Suppress("ModifierFactoryExtensionFunction")
fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit = {}): Modifier =
    composed {
        // An unbounded ripple can spread past the element's bounds.
        val ripple: Indication = ripple(bounded = false)

        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = ripple,
            enabled = enabled,
            onClick = onClick
        )
    }

/**
 * ifTrue is applied to a fresh Modifier and then chained, so the lambda never sees the receiver's
 * chain; thenIf(false) { padding(8.dp) } returns this unchanged.
 */
fun Modifier.thenIf(condition: Boolean, ifTrue: Modifier.() -> Modifier): Modifier {
    return if (condition) this.then(ifTrue(Modifier)) else this
}

/**
 * Each branch builds on a fresh Modifier, the same way as thenIf.
 */
fun Modifier.thenIfElse(condition: Boolean, ifTrue: Modifier.() -> Modifier, ifFalse: Modifier.() -> Modifier): Modifier {
    return if (condition) this.then(ifTrue(Modifier)) else this.then(ifFalse(Modifier))
}

/**
 * size is used as the corner radius; the border always covers the element's full draw area.
 */
fun Modifier.dashedBorder(color: Color, strokeWidth: Float, dashLength: Float, size: Float) =
    drawBehind {
        drawDashedBorder(size, strokeWidth, dashLength, color)
    }

/**
 * Draws a Dashed Border for any Composable
 */

private fun DrawScope.drawDashedBorder(size: Float, strokeWidth: Float, dashLength: Float, color: Color) {
    val cornerRadius = CornerRadius(size, size)

    // Dash and gap use the same length, so dashLength 4f gives 4 on and 4 off, starting with a
    // dash at phase 0.
    val stroke = Stroke(
        width = strokeWidth, pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(
                dashLength,
                dashLength,
            ), phase = 0f
        )
    )

    drawContext.canvas

    // With no topLeft or size, the rectangle spans the whole draw area, and the stroke is centred
    // on its edge.
    drawRoundRect(
        color = color,
        cornerRadius = cornerRadius,
        style = stroke
    )
}

fun Modifier.detectTouch(
    enabled: Boolean = true,
    extendedPadding: Size = Size.Zero,
    onTouchDown: (pressed: Boolean) -> Unit = {},
    onTouchRelease: (pressed: Boolean) -> Unit = {},
): Modifier =
    pointerInput(enabled) {
        if (!enabled) return@pointerInput
        forEachGesture {
            awaitPointerEventScope {
                var isTouching = true

                // requireUnconsumed = false lets this fire even after another handler has consumed
                // the down.
                val down = awaitFirstDown(requireUnconsumed = false)
                onTouchDown(down.pressed)

                var event: PointerEvent = awaitPointerEvent()

                while (true) {
                    event.changes.forEach {
                        // A touch ends as soon as any pointer is lifted or leaves the bounds
                        // grown by extendedPadding. onTouchRelease runs once for each such
                        // change in the event, so it can fire more than once.
                        if (!it.pressed || it.isOutOfBounds(size, extendedPadding)) {
                            isTouching = false
                            onTouchRelease(it.pressed)
                        }
                    }
                    // After a release, forEachGesture waits for the next first down.
                    if (!isTouching) {
                        break
                    }
                    event = awaitPointerEvent()
                }
            }
        }
    }

/**
 * This flag is a plain top-level var shared by every caller, not Compose state, so changing it
 * triggers no recomposition.
 */
private var focusSuppressed: Boolean = false
fun isFocusSuppressed(): Boolean = focusSuppressed
fun setFocusSuppressed(value: Boolean) { focusSuppressed = value }

/**
 * Sets the flag while a touch on this element is in progress and clears it on release.
 */
fun Modifier.focusSuppression(): Modifier = composed {
    detectTouch(
        onTouchDown = { setFocusSuppressed(true) },
        onTouchRelease = { setFocusSuppressed(false) },
    )
}
