/*
 * Draws a radio button as one circle outline on a Canvas. Selecting it thickens the ring and
 * switches its colour. The animated stroke width is read inside the draw block, so each animation
 * frame redraws the ring.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.foundation.interaction.MutableInteractionSource

@Composable
fun CdgZigRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Animates toward 6dp when selected and 2dp otherwise, over 100 ms; a toggle during the
    // animation continues from the current width.
    val strokeWidth by animateDpAsState(
        targetValue = if (selected) 6.dp else 2.dp,
        animationSpec = tween(
            durationMillis = 100
        )
    )

    // Colour switches at once and is not animated; it does not depend on enabled.
    val color = if (selected) ColorPalette.selectedColor else ColorPalette.unselectedColor

    // When onClick is null the ring is drawn with no click handling, ripple or RadioButton role,
    // and enabled then has no effect.
    val selectableModifier =
        if (onClick != null) {
            Modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 40.dp / 2),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
        } else {
            Modifier
        }
    Canvas(
        modifier
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(2.dp)
            .size(20.dp)
    ) {

        // The radius is measured to the middle of the stroke, so the outer edge stays 12dp from
        // the centre. With a 6dp stroke the radius is 9dp and the ring spans 6 to 12dp; with a 2dp
        // stroke it is 11dp and spans 10 to 12dp, so the ring thickens inward. The 20dp drawing
        // area reaches only 10dp from the centre, so the outer 2dp falls in the padding.
        drawCircle(
            color = color,
            radius = 12.dp.toPx() - (strokeWidth.toPx() / 2),
            style = Stroke(width = strokeWidth.toPx())
        )
    }
}
