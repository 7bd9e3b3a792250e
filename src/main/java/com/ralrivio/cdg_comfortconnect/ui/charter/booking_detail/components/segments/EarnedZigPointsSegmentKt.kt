package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.textButtonLabel

/**
 * Keeps the TextButton label as one shared lambda. It reads only a string resource and theme
 * values, so it captures no state.
 */
@Suppress("unused")
object `ComposableSingletons$EarnedZigPointsSegmentKt` {
    // Label of the segment's TextButton
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.earned_zig_points_button),
            color = textButtonLabel,
            style = AppTypography.labelStyle
        )
    }
}
