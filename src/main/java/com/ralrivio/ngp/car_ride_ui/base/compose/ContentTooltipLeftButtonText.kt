/*
 * Renders the left button's label in the tooltip's left-button text color, using the large caption
 * style and centered alignment.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

internal class ContentTooltipLeftButtonText(private val tooltipColors: CdgZigTooltipColors, private val leftButtonText: String): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Full width lets the centered alignment center the label across the whole button rather
        // than within the text's own width.
        Text(
            text = leftButtonText,
            color = tooltipColors.leftButtonTextColor,
            style = CdgZigTextStyle.captionLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
