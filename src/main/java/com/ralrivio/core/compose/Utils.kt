/*
 * Offers a spacer that applies only the dimensions it is given, plus a theme spacing value built
 * from two existing spacings.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.isSpecified

import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacing

@Composable
fun CdgZigSpacer(
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    size: DpSize = DpSize.Unspecified,
) {
    // The caller's modifier comes first, then width, height and size. Each is added only when
    // specified, so an Unspecified dimension adds no constraint.
    Spacer(
        modifier = modifier
            .then(if (width.isSpecified) Modifier.width(width) else Modifier)
            .then(if (height.isSpecified) Modifier.height(height) else Modifier)
            .then(if (size.isSpecified) Modifier.size(size) else Modifier)
    )
}

/**
 * Recomputed on each read as the sum of the theme's large and extraSmall spacings.
 */
val CdgZigSpacing.extraLargeSmall: Dp
    get() {
        return large + extraSmall
    }
