/*
 * Holds one shared composable lambda that draws the arrow icon for the slide-to-charge control,
 * with a string resource as its accessibility description.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources

@Suppress("ktlint")
internal object `ComposableSingletons$SlideToChargeKt` {
    /**
     * Color.Unspecified turns tinting off, so the drawable keeps its own colors; the 12.dp width
     * fixes only the horizontal size, leaving height to the icon's defaults.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResources.ic_arrow),
            contentDescription = stringResource(StringResources.slideToCharge),
            modifier = Modifier.width(12.dp),
            tint = Color.Unspecified,
        )
    }
}
