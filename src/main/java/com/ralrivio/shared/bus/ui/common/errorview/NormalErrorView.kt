package com.ralrivio.shared.bus.ui.common.errorview

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/** A screen's load error: its message in the middle of the given area. */
@Composable
fun NormalErrorView(modifier: Modifier, message: String) = Box(modifier, contentAlignment = Alignment.Center) {
    Text(message, color = CdgZigColorTokens.textError, style = CdgZigTextStyle.bodyMedium)
}
