package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.ColorFilterHolder
import unnamed.outlinedButtonLabel

/**
 * Holds the dialog's two button labels as shared lambdas. Each reads only resources and theme
 * values, so one instance serves every composition. Both labels use the same 12sp size, weight and
 * style and differ only in text and colour.
 */
@Suppress("unused")
object `ComposableSingletons$AskForReasonDialogKt` {
    // Label of the dialog's Button
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ask_for_reason_button),
            modifier = Modifier,
            color = ColorFilterHolder.buttonLabel,
            fontSize = 12.sp,
            fontWeight = FontWeight.b(),
            style = AppTheme.typography.labelStyle
        )
    }

    // Label of the dialog's OutlinedButton
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ask_for_reason_outlined_button),
            modifier = Modifier,
            color = outlinedButtonLabel,
            fontSize = 12.sp,
            fontWeight = FontWeight.b(),
            style = AppTheme.typography.labelStyle
        )
    }
}
