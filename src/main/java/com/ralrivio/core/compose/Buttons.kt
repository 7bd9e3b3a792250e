/*
 * Builds a set of Compose buttons on Material Button, OutlinedButton and ClickableText, using
 * fixed colors from the theme palette. Each function is stateless: the caller passes text or
 * content, an onClick callback and usually an enabled flag, and the function turns these into
 * shape, border, colors and text color. In the outlined variants the enabled flag is read twice:
 * Material colors handle the background, while the border and text color are picked by hand from
 * the same flag. TextButton never shows a disabled look; it only ignores clicks.
 */
package com.ralrivio.core.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.theme.CdgBlue as cdgBlue
import com.ralrivio.core.compose.theme.CdgDarkBlue as cdgDarkBlue
import com.ralrivio.core.compose.theme.CdgDisabled as cdgDisabled
import com.ralrivio.core.compose.theme.CdgDisabledText as cdgDisabledText
import com.ralrivio.core.compose.theme.CdgLightGrey as cdgLightGrey

@SuppressLint("DesignSystem")
@Composable
fun OutlinedButtonLarge(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // There is no enabled parameter, so this button is always clickable; elevation is zero in
    // every state, so it stays flat when pressed.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(56.dp)
            .border(width = 1.dp, color = cdgDarkBlue, shape = RoundedCornerShape(8.dp)),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White
        )
    ) {
        // The text color is fixed to dark blue instead of taking the content color from
        // buttonColors.
        Text(
            text = text,
            color = cdgDarkBlue,
            style = MaterialTheme.typography.button,
            fontWeight = FontWeight.Bold
        )
    }
}

@SuppressLint("DesignSystem")
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    color: Color = cdgBlue,
    enabled: Boolean = true
) {
    // Int argument: corner radius as a percentage of the shape size
    val shape = RoundedCornerShape(16)
    // The disabled colors apply only when enabled is false; when enabled, the caller's color fills
    // the background.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = color,
        disabledBackgroundColor = cdgDisabled,
        disabledContentColor = cdgDisabledText,
    )
    // A disabled button has no outline. When enabled, the outline is always cdgBlue, even if the
    // color argument differs.
    val border = if (enabled)
        BorderStroke(
            1.dp, cdgBlue
        )
    else null

    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = border,
        colors = colors,
    ) {
        // The explicit color overrides the content color supplied by colors, so this line repeats
        // the disabled text color by hand.
        Text(
            text = text,
            modifier = Modifier,
            color = if (enabled) Color.White else cdgDisabledText,
            style = MaterialTheme.typography.button,
            fontWeight = FontWeight.Bold
        )
    }
}

@SuppressLint("DesignSystem")
@Composable
fun PrimaryOutlineButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    borderColor: Color = cdgBlue,
    outlineColor: Color = cdgBlue
) {
    // Int argument: corner radius as a percentage of the shape size
    val shape = RoundedCornerShape(16)
    // The background is white whatever colors the caller passes; only the outline and text take
    // the caller's colors.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        disabledBackgroundColor = cdgDisabled,
        disabledContentColor = cdgDisabledText,
    )
    val border = if (enabled)
        // The outline uses outlineColor, while the text below uses borderColor.
        BorderStroke(
            1.dp, outlineColor
        )
    else null
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = border,
        colors = colors,
    ) {
        Text(
            text = text,
            modifier = Modifier,
            color = if (enabled) borderColor else cdgDisabledText,
            style = MaterialTheme.typography.button,
            fontWeight = FontWeight.Bold
        )
    }
}

@SuppressLint("DesignSystem")
@Composable
fun TertiaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // Int argument: corner radius as a percentage of the shape size
    val shape = RoundedCornerShape(16)
    // Only the background is set, so disabled colors fall back to ButtonDefaults.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = cdgLightGrey,
    )
    // There is no border in any state; content is laid out in the button's RowScope.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = null,
        colors = colors,
    ) {
        content()
    }
}

@Composable
fun TextButton(modifier: Modifier = Modifier,
               text: String,
               onClick:() -> Unit,
               textStyle: SpanStyle,
               enabled: Boolean = true) {
    // A single span style covers the whole string.
    val annotatedString = AnnotatedString(text, spanStyle = textStyle)
    ClickableText(text = annotatedString,
        modifier =
        modifier
            .background(Color.Transparent),
        onClick ={ offset ->
            if (enabled) onClick()
        }
    )
}

@SuppressLint("DesignSystem")
@Composable
fun UnElevatedButtonLage(
    onClick:() -> Unit,
    enabled: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The height is fixed at 56dp and the button stays flat in every state; the disabled
    // background falls back to ButtonDefaults.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(56.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = cdgDarkBlue
        )
    ) {
        // The text stays white whether the button is enabled or disabled.
        Text(
            text = text,
            color = Color.White,
            style = MaterialTheme.typography.button,
            fontWeight = FontWeight.Bold
        )
    }
}
