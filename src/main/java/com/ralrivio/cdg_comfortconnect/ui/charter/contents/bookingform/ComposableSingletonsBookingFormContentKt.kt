package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.R.drawable as Drawables
import com.ralrivio.cdg_comfortconnect.R.string as Strings

object `ComposableSingletons$BookingFormContentKt` {

    /**
     * The AnimatedVisibilityScope receiver means this notice can only be invoked inside an
     * AnimatedVisibility content block. Held as an object val, the lambda is created once and
     * shared by every caller.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(Strings.bookingFormNotice),
            color = AppColors.noticeTextColor,
            style = AppTypography.noticeTextStyle,
        )
    }

    /**
     * A null contentDescription makes the icon decorative, so accessibility services skip it.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(Drawables.bookingFormIcon),
            contentDescription = null,
            tint = AppColors.bookingFormIconColor
        )
    }
}
