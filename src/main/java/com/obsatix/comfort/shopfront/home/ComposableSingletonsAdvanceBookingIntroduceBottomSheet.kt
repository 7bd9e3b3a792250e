/*
 * Holds one stored composable that renders the localized continue label in the design system's
 * button style and primary button text color.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Declared once at top level, so every caller shares this same lambda instance.
 */
internal val ComposableSingletonsAdvanceBookingIntroduceBottomSheetKt: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.btn_continue),
        style = CdgZigTextStyle.button,
        fontWeight = FontWeight.a(),
        color = CdgZigColor.primaryButtonText
    )
}
