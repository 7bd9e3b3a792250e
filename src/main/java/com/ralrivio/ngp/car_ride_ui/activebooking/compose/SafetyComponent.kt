/*
 * Renders a tappable, rounded and shadowed safety button that holds a shield icon and a label from
 * string resources, both drawn in the same colour. Taps pass through rememberDebouncedClick before
 * they reach clickableWithEffect. Corner radius, horizontal padding, row spacing and icon size
 * come from CdgZigThemeTokens.spacing, so the button follows the shared design tokens.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.ngp.car_ride_ui.R

/**
 * The modifier parameter is applied to the inner Row, not to the outer Box. Padding or size passed
 * by a caller therefore lands inside the shadow, background and click area rather than around
 * them.
 */
@Composable
fun SafetyComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The shadow is applied before background and the graphicsLayer clip so the shadow is drawn
    // outside the clipped shape. The clip comes before clickableWithEffect so the click effect
    // stays inside the rounded corners.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .rectangleShadow(
                cornerRadius = CdgZigThemeTokens.spacing.cornerRadius,
                style = CdgZigShadow.MediumShadow
            )
            .background(
                color = CdgZigColor.color17,
                shape = RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius)
            )
            .graphicsLayer(
                shape = RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius),
                clip = true
            )
            .clickableWithEffect(
                true,
                onClick = rememberDebouncedClick(onClick)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // wrapContentWidth lets the Row size itself to the icon plus the label. spacedBy puts
        // rowSpacing only between the two children and not at the edges, while the padding
        // supplies the outer inset: the horizontal value comes from tokens and the vertical value
        // is a fixed 6dp.
        Row(
            modifier = modifier
                .wrapContentWidth()
                .padding(
                    horizontal = CdgZigThemeTokens.spacing.horizontalPadding,
                    vertical = 6.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.rowSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and read only the label text that follows.
            Icon(
                painter = painterResource(R.drawable.cdg_ic_safety_shield),
                contentDescription = null,
                modifier = Modifier
                    .size(CdgZigThemeTokens.spacing.iconSize),
                tint = CdgZigColor.color27
            )
            // The text colour and the icon tint are both color27, so the icon and the label always
            // match; change them together.
            Text(
                text = stringResource(R.string.active_booking_btn_safety),
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.labelMediumBold
            )
        }
    }
}

@Preview()
@Composable
private fun SafetyComponentPreview() {
    // The preview uses a no-op click handler, so tapping it in an interactive preview has no
    // effect.
    SafetyComponent(
        onClick = {}
    )
}
