/*
 * Draws a radio-button indicator as one stroked circle whose stroke thickness and color show the
 * enabled and selected state. CdgZigRadioButton picks a target thickness and color, animates the
 * thickness over 100 ms, and passes the animated State to drawRing. drawRing reads the State
 * inside the draw block, so each animation frame redraws. Click handling is attached only when a
 * callback is given.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun CdgZigRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val pdOuterRing = 2
    var radius = 12.dp
    var ringColor = CdgZigColor.color13
    // When disabled, the thickness stays 12dp with color13 whatever selected is; since the ring's
    // inner edge lies at 12dp minus the thickness, the circle is drawn solid. When enabled,
    // selected gives a 7dp ring and unselected gives a 2dp ring.
    if (enabled) {
        radius = if (selected) 7.dp else pdOuterRing.dp
        ringColor = if (selected) CdgZigColor.color02 else CdgZigColor.color13
    }

    val radioRingThicknessAnim: State<Dp> = animateDpAsState(
        targetValue = radius,
        animationSpec = tween(durationMillis = 100),
    )

    // Applied to the canvas below.
    val selectableModifier =
        when (onClick) {
            // A null onClick adds no selectable modifier, so the button gets no click handling, no
            // ripple and no radio-button semantics.
            null ->
                Modifier
            else ->
                Modifier.selectable(
                    selected = selected,
                    enabled = enabled,
                    role = Role.RadioButton,
                    onClick = onClick,
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 40.dp / 2)
                )
        }

        androidx.compose.foundation.Canvas(
            modifier = modifier
                .then(selectableModifier)
                .wrapContentSize(Alignment.Center)
                .padding(pdOuterRing.dp)
                .size(20.dp)
        ) {
            drawRing(ringColor, radioRingThicknessAnim)
        }
    }

    private fun DrawScope.drawRing(ringColor: Color, radioRingThicknessAnim: State<Dp>) {
        // Centring the stroke at 12dp minus half the thickness keeps the outer edge at 12dp for
        // every thickness. For example, a thickness of 7dp gives a radius of 8.5dp, so the ring
        // spans 5dp to 12dp from the centre.
        drawCircle(
            color = ringColor,
            radius = 12.dp.toPx() - radioRingThicknessAnim.value.toPx() / 2,
            style = Stroke(radioRingThicknessAnim.value.toPx()),
        )
    }
