/*
 * Shows one labelled line of a summary: an icon and title grouped on the left, and a value text on
 * the right. The caller supplies the image resource, and both text styles can be overridden.
 */
package com.ralrivio.evcharging.ui.charging_summary.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.evcharging.ui.theme.DefaultTextColor

/**
 * Both styles default to the theme's body1 recoloured with DefaultTextColor, so callers pass only
 * the style that differs.
 */
@Composable
fun SummaryRow(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    resId: Int,
    titleStyle: TextStyle = AppTheme.typography.body1.copy(color = DefaultTextColor),
    textStyle: TextStyle = AppTheme.typography.body1.copy(color = DefaultTextColor),
) {
    // The outer row fills the width and SpaceBetween sends its two children to opposite ends, so
    // the value stays flush right whatever the title's length.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row {
            // The title doubles as the icon's content description; the icon is fixed at 24dp with
            // eightDp spacing after it, before the title.
            Image(
                painter = painterResource(resId),
                contentDescription = title,
                modifier = Modifier
                    .padding(end = localSpacing.current.eightDp)
                    .size(24.dp)
            )
            Text(text = title, style = titleStyle)
        }
        Text(text = text, style = textStyle)
    }
}
