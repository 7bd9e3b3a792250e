/*
 * Lays out two strings on one full-width row, one at the start edge and one at the end, with
 * SpaceBetween leaving any spare width between them. Null strings show as empty text. Both Text
 * calls use startStyle, and twinStyle only supplies each side's modifier through applyStyle.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.ralrivio.accompanist.designsystem.utils.applyStyle

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

@Composable
fun LeftRightTwinTextWithStyle(
    modifier: Modifier = Modifier,
    start: String?,
    end: String?,
    startStyle: TextStyle = AppTypography.body.copy(color = AppColors.text),
    twinStyle : TwinTextStyle = TwinTextStyle()
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // An empty string keeps the start slot present, so a null start still leaves the end text
        // on the far side.
        Text(
            modifier = Modifier.applyStyle(twinStyle.start),
            text = start ?: "",
            style = startStyle
        )

        Text(
            modifier = Modifier.applyStyle(twinStyle.end),
            text = end ?: "",
            style = startStyle
        )
    }
}
