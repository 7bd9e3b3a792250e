package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.datepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.R.string as Strings
import unnamed.secondaryButtonTextColor

object `ComposableSingletons$DatePickerKt` {

    /**
     * The RowScope receiver limits this label to Row-scoped content slots. The explicit fontWeight
     * overrides any weight carried by the style.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Strings.primaryButtonLabel),
            color = Color.h,
            fontWeight = FontWeight.b,
            style = AppTypography.buttonTextStyle
        )
    }

    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Strings.secondaryButtonLabel),
            color = secondaryButtonTextColor,
            fontWeight = FontWeight.b,
            style = AppTypography.buttonTextStyle
        )
    }
}
