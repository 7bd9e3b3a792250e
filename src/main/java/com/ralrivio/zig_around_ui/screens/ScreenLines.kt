package com.ralrivio.zig_around_ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/** One labelled line of a ticket, pass or receipt: the label on the left, the value on the right. */
@Composable
internal fun InfoLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = CdgZigTextStyle.bodyMedium.copy(color = CdgZigColor.grey75))
        Text(value, style = CdgZigTextStyle.bodyMediumSemiBold.copy(color = CdgZigColor.textPrimary))
    }
}
