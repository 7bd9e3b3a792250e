/*
 * Renders the action area at the bottom of a cancellation screen: a column with a top shadow that
 * stacks two full-width buttons. The filled button reports onStayWithBooking. The outlined button
 * reports onCancelBooking and is enabled only while isReasonSelected is true. The composable keeps
 * no state: the caller owns the selection flag and both callbacks, and the buttons restyle on
 * recomposition when the flag changes.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun CancellationButtons(
    modifier: Modifier = Modifier,
    isReasonSelected: Boolean,
    onStayWithBooking: () -> Unit,
    onCancelBooking: () -> Unit,
) {
    // The caller's modifier comes first in the chain, so padding passed in (such as the 20.dp in
    // the preview) sits outside the shadow and the background.
    Column(
        modifier = modifier
            .wrapContentSize()
            .rectangleShadow(
                cornerRadius = 4.dp,
                style = CdgZigShadow.TopShadow
            )
            .background(color = CdgZigColor.color17),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val spacing = CdgZigThemeTokens.spacing
        // Bottom padding is zero so the gap between the two buttons comes only from the outlined
        // button's top padding, giving one spacing.padding between them rather than two.
        val spacingModifier = Modifier.fillMaxWidth()
            .padding(start = spacing.padding, top = spacing.padding, end = spacing.padding, bottom = 0.dp)
        filledButtonByType(
            onClick = onStayWithBooking,
            modifier = spacingModifier,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(
                    text = stringResource(R.string.cancellation_reason_stay_with_button),
                    color = CdgZigColor.color17,
                    fontWeight = FontWeight.Bold,
                    style = CdgZigTextStyle.bodyLarge
                )
            }
        )

        // When no reason is selected the border turns transparent, so the disabled button shows no
        // outline. The Text sets its own color, switching between color20 and color15 to match,
        // rather than relying on contentColor and disabledContentColor alone.
        outlinedButton(modifier = Modifier.padding(CdgZigThemeTokens.spacing.padding)
            .fillMaxWidth(),
            enabled = isReasonSelected,
            shape = RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius),
            stroke = BorderStroke(
                width = 1.dp,
                color = if (isReasonSelected) CdgZigColor.color20 else Color.Transparent
            ),
            colors = CdgZigButtonDefaults.outlinedButtonColors(
                contentColor = CdgZigColor.color13,
                disabledContentColor = CdgZigColor.color15
            ),
            onClick = { onCancelBooking() },
            text = {
                Text(
                    text = stringResource(R.string.cancellation_reason_cancel_button),
                    color = if (isReasonSelected) CdgZigColor.color20 else CdgZigColor.color15,
                    fontWeight = FontWeight.Bold,
                    style = CdgZigTextStyle.bodyLarge
                )
            })
    }
}

@Preview
@Composable
private fun PreviewCancellationButtons() {
    // The preview passes true for isReasonSelected, so it shows only the enabled cancel button and
    // not its disabled look.
    CancellationButtons(Modifier.padding(20.dp), true, {}, {})
}
