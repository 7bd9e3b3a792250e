package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.TextAlignHolder

/**
 * A non-null modifier replaces the default 20 dp top padding entirely, so callers passing one must
 * add their own spacing. The text is always limited to one line.
 */
@Composable
fun SubTitleText(
    title: String,
    color: Color,
    fontSize: TextUnit,
    modifier: Modifier? = null,
    fontWeight: FontWeight = FontWeight.e()
) {
    Text(
        text = title,
        modifier = modifier ?: Modifier.padding(top = 20.dp),
        overflow = TextAlignHolder.overflow(),
        maxLines = 1,
        style = AppTheme.typography.subTitle.copy(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight
        )
    )
}

/**
 * As with SubTitleText, a supplied modifier drops the 16 dp top padding. Unlike it, the text may
 * wrap.
 */
@Composable
fun TitleText(title: String, color: Color, modifier: Modifier? = null, fontSize: TextUnit = 16.sp) {
    Text(
        text = title,
        modifier = modifier ?: Modifier.padding(top = 16.dp),
        style = AppTheme.typography.title.copy(
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.i()
        )
    )
}
