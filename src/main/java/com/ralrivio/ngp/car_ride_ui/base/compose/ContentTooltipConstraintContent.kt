/*
 * Composes the tooltip's right-hand corner inside a ConstraintLayout scope: a close icon button
 * and, when a progress value is given, a circular progress ring. Both are centered in the parent,
 * so the ring overlaps the icon. Each pass resets the scope, creates fresh refs, lays out the
 * children, then calls onHelpersChanged if the scope's helper hash differs from before. Clicks on
 * the icon go through ContentTooltipCloseAction to onClickClose.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipTagId
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

internal class ContentTooltipConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onClickClose: () -> Unit,
    private val rightProcessRight: Float?,
    private val tagId: CdgZigTooltipTagId,
    private val iconRight: Int,
    private val tooltipColors: CdgZigTooltipColors,
    private val title: String,
    private val rightProcessRightColor: Color?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Captured before the reset so the end of this pass can tell whether the helpers changed.
        val prevIds = scope.helpersHashCode
        // Clears refs and helpers from the previous pass so createRefs starts fresh on every
        // recomposition.
        scope.reset()

        val (icon, progress) = scope.createRefs()
        IconButton(
            onClick = ContentTooltipCloseAction(onClickClose),
            modifier = with(scope) { Modifier.constrainAs(icon, ContentTooltipIconConstraints) },
            content = ContentTooltipIconContent(tagId, iconRight, tooltipColors, title)
        )

        // A null value leaves the ring out; otherwise the value is passed as determinate progress
        // on Material's 0 to 1 scale.
        rightProcessRight?.let {
            CircularProgressIndicator(
                modifier = with(scope) {
                    // Mirroring horizontally makes the arc fill in the opposite direction from the
                    // indicator's default.
                    Modifier
                        .constrainAs(progress, ContentTooltipProgressConstraints)
                        .scale(scaleX = -1f, scaleY = 1f)
                },
                color = rightProcessRightColor ?: CdgZigColor.color17,
                strokeWidth = 3.dp,
                progress = it,
                strokeCap = StrokeCap.Round,
            )
        }

        if (scope.helpersHashCode != prevIds) {
            onHelpersChanged()
        }
    }
}
