/*
 * A filled Material 3 button with the design system's shape, colours, padding and minimum height.
 * The label is a Text of text unless a content lambda replaces it. With neither, the button is
 * empty. Every label is drawn under a bold bodyLarge style.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.accompanist.designsystem.theme.corner

/**
 * The design system's filled action button. Its colours come from [type] (the filled palette of
 * [colorsFromButtonType]) unless [colors] is given; its label is [text], or [content] when a caller
 * lays the label out itself.
 */
@Composable
fun CdgZigButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: ButtonTypes = ButtonTypes.LIGHT_BLUE,
    text: String? = null,
    shape: Shape = RoundedCornerShape(MaterialTheme.corner.medium),
    colors: ButtonColors = colorsFromButtonType(enabled = true, types = type),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = CdgZigButtonDefaults.contentPadding(small = false),
    content: @Composable RowScope.() -> Unit = { if (text != null) Text(text = text) },
) {
    // defaultMinSize applies the design system's height only as a minimum, so a caller's modifier
    // can still make the button taller.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = CdgZigButtonDefaults.defaultHeight),
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
    ) {
        // ProvideTextStyle makes the default Text label, and any Text inside custom content that
        // sets no style of its own, bold bodyLarge.
        ProvideTextStyle(value = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)) {
            content()
        }
    }
}
