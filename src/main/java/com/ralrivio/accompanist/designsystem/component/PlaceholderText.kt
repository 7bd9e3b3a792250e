/*
 * Shows optional placeholder text in the theme's placeholder style and color.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

@Composable
fun placeholderText(text: String?) {
    // A null text emits no composable at all, so it takes no layout space.
    if (text != null) {
        Text(
            text = text,
            color = CdgZigColor.color14,
            style = CdgZigTextStyle.placeholder
        )
    }
}
