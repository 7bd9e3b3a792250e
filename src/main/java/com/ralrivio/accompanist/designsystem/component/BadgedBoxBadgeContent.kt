package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.layout.b
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.AppTypography
import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.ui.unit.Dp
import unnamed.TextAlign

// Badge content showing the count on a single line, shifted down by 1.5dp
internal fun badgedBoxBadgeContent(count: Int): @Composable ButtonScope.() -> Unit = {
    Text(
        text = count.toString(),
        modifier = Modifier.b(Dp(0f), Dp(1.5f)),
        textAlign = TextAlign.a,
        style = AppTypography.badgeText,
        maxLines = 1
    )
}
