package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

/** A text button's label, in the label style the segment's button singletons use. */
@Composable
internal fun TextButtonUi(text: String, textColor: Color) {
    Text(text = text, color = textColor, style = AppTypography.labelStyle)
}
