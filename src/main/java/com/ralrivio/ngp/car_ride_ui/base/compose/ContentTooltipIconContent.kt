/*
 * Draws the tooltip's close icon from a drawable resource id, tinted with the tooltip's close
 * color and tagged with the right-icon test id.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipTagId
import com.ralrivio.accompanist.designsystem.utils.testIdTag

internal class ContentTooltipIconContent(private val tagId: CdgZigTooltipTagId, private val iconRight: Int, private val tooltipColors: CdgZigTooltipColors, private val title: String): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title doubles as the content description, so accessibility services announce the
        // title for this icon.
        Icon(
            tint = tooltipColors.closeIconColor,
            painter = painterResource(id = iconRight),
            modifier = Modifier.testIdTag(tagId.rightIconTagId),
            contentDescription = title,
        )
    }
}
