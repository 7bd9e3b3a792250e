package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.style.TextAlign

// Badge content showing the count on a single line, shifted down by 1.5dp
internal fun badgedBoxBadgeContent(count: Int): @Composable RowScope.() -> Unit = {
    Text(
        text = count.toString(),
        modifier = Modifier.offset(Dp(0f), Dp(1.5f)),
        textAlign = TextAlign.Center,
        style = CdgZigTextStyle.labelSmallBold,
        maxLines = 1
    )
}
