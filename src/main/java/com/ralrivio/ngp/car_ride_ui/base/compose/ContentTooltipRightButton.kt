/*
 * Builds the tooltip's right action button as a RowScope extension, so it must be placed inside a
 * Row, where weight 1 gives it a share of the leftover width. Its label comes from
 * ContentTooltipRightButtonText, and its background comes from the tooltip colors.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipTagId
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.utils.testIdTag

internal class ContentTooltipRightButton(private val tagId: CdgZigTooltipTagId, private val tooltipColors: CdgZigTooltipColors, private val onClickRightButton: (() -> Unit)?, private val rightButtonText: String): @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        with(p1) {
            // The corner radius is read from LocalCorner during composition, so the shape follows
            // the current theme's small corner. A null onClickRightButton leaves the button
            // clickable, but a click then does nothing.
            filledButtonSimple(
                shape = RoundedCornerShape(
                    corner = LocalCorner.current.small,
                ),
                onClick = { onClickRightButton?.invoke() },
                content = ContentTooltipRightButtonText(tooltipColors, rightButtonText),
                modifier = Modifier
                    .weight(1f)
                    .testIdTag(tagId = tagId.rightButtonTagId),
                colors = ButtonDefaults.buttonColors(
                    containerColor = tooltipColors.rightButtonBackgroundColor
                )
            )
        }

    }
}
