/*
 * Defines four composable lambdas for the time picker. lambda1 and lambda2 are identical one-line
 * bodies that each use a 1.dp modifier value. lambda3 and lambda4 are bold button labels that
 * reuse the primary and secondary label strings and the button text style, as the date picker's
 * labels do.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.datepicker

import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.a
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.R.string as Strings

object `ComposableSingletons$TimePickerKt` {

    /**
     * Has the same body as lambda2. To change the 1.dp value in both places, edit both lambdas.
     */
    val lambda1: @Composable () -> Unit = {
        a(Modifier.B(1.dp))
    }

    val lambda2: @Composable () -> Unit = {
        a(Modifier.B(1.dp))
    }

    /**
     * Uses the same primaryButtonLabel resource as the date picker's lambda1, so editing that
     * string changes both pickers.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Strings.primaryButtonLabel),
            color = Color.h,
            fontWeight = FontWeight.b,
            style = AppTypography.buttonTextStyle
        )
    }

    /**
     * Matches the date picker's secondary label in string and color token, but reaches the color
     * through AppColors instead of a direct alias import.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Strings.secondaryButtonLabel),
            color = AppColors.outlinedButtonTextColor,
            fontWeight = FontWeight.b,
            style = AppTypography.buttonTextStyle
        )
    }
}
