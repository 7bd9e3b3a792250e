/*
 * Shows a rounded, shadowed green banner holding a shield icon, a message and an arrow, and can
 * dismiss itself after a delay. The caller owns visibility, because the banner only calls
 * onDismiss and never hides itself. The caller must therefore drop the banner from composition in
 * that callback. The preview composes it inside the design system theme.
 */
package com.ralrivio.ngp.car_ride_ui.booking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.ngp.car_ride_ui.R
import kotlinx.coroutines.delay

@Composable
fun CPOptInBanner(
    modifier: Modifier = Modifier,
    message: String,
    onDismiss: () -> Unit,
    autoDismissDelay: Long = 0L
) {
    // A non-positive delay disables auto dismissal
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time the banner enters composition, so later
        // changes to autoDismissDelay or onDismiss are not seen. Leaving composition cancels a
        // pending delay.
        if (autoDismissDelay > 0) {
            delay(autoDismissDelay)
            onDismiss()
        }
    }

    // The outer padding spaces the banner from its surroundings. The clip comes before the
    // background so the fill gets rounded corners. The inner padding insets the row contents from
    // the edge of the fill.
    val defaultModifier = modifier.wrapContentWidth()
        .padding(12.dp)
        .rectangleShadow(12.dp, CdgZigShadow.LightShadow)
        .clip(RoundedCornerShape(12.dp))
        .background(Color(0xFFA9EFC5))
        .padding(12.dp)

    Row(
        modifier = defaultModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is Unspecified so the shield drawable keeps its own colours.
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_protect_shield),
            contentDescription = "Checkmark",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )

        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = message,
            color = CdgZigColor.color11,
            style = CdgZigTextStyle.labelMedium
        )

        // The left-pointing arrow drawable is turned 180 degrees so it points right.
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_left),
            contentDescription = "Arrow Right",
            modifier = Modifier.size(16.dp).rotate(180f),
            tint = Color.Black
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CPOptInBannerPreview() {
    CdgZigTheme {
        // autoDismissDelay keeps its default of 0, so the preview banner never dismisses itself.
        CPOptInBanner(
            message = "Customers love your protecting them, they wil appreciate even more if they know",
            onDismiss = {}
        )
    }
}
