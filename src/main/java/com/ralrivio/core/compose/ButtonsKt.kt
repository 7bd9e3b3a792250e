/*
 * Compose button helpers that wrap Material Button, OutlinedButton and ClickableText with fixed
 * shapes, borders and colors, each taking a caller modifier and click callback. The three
 * OutlinedButton variants share one corner shape and Material buttonColors, and the two 56.dp
 * variants use Button with all elevation zeroed. No state is kept, so every value is read from
 * parameters, i01 or the theme on each recomposition.
 */
package com.ralrivio.core.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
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
import unnamed.i01

/**
 * The textColor argument fills the background, while the label color is picked from enabled, which
 * is also forwarded so the button stops taking clicks when false.
 */
@SuppressLint("DesignSystem")
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    textColor: Color = i01.e(),
    enabled: Boolean = true,
) {
    // The disabled colors apply only when enabled is false, and the border is dropped then too, so
    // a disabled button shows no outline.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        // corner radius given in percent
        shape = RoundedCornerShape(16),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = textColor,
            disabledBackgroundColor = i01.j(),
            disabledContentColor = i01.k(),
        ),
        border = if (enabled) BorderStroke(1.dp, i01.e()) else null,
    ) {
        // An explicit color here overrides the content color coming from buttonColors.
        Text(
            text = text,
            modifier = Modifier,
            style = MaterialTheme.typography.h(),
            color = if (enabled) Color.h() else i01.k(),
            fontWeight = FontWeight.b(),
        )
    }
}

/**
 * Here enabled switches the border on and off and swaps the label to the disabled color.
 */
@SuppressLint("DesignSystem")
@Composable
fun PrimaryOutlineButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    textColor: Color = i01.e(),
    borderColor: Color = i01.e(),
) {
    // The background stays Color.h() in every state, and when enabled the 1.dp border uses
    // borderColor.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        // corner radius given in percent
        shape = RoundedCornerShape(16),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.h(),
            disabledBackgroundColor = i01.j(),
            disabledContentColor = i01.k()
        ),
        border = if (enabled) BorderStroke(1.dp, borderColor) else null,
    ) {
        Text(
            text = text,
            modifier = Modifier,
            style = MaterialTheme.typography.h(),
            color = if (enabled) textColor else i01.k(),
            fontWeight = FontWeight.b(),
        )
    }
}

/**
 * A button shell with no border whose body comes from the caller's content lambda.
 */
@SuppressLint("DesignSystem")
@Composable
fun TertiaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        // corner radius given in percent
        shape = RoundedCornerShape(16),
        enabled = enabled,
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = i01.v()
        ),
    ) {
        // The content runs with the button's RowScope as receiver, so its children are laid out in
        // a row.
        content()
    }
}

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    textStyle: SpanStyle,
    // accepted but not applied to the clickable text
    enabled: Boolean = true
) {
    // ClickableText passes the tapped character offset, which is dropped, so a tap anywhere on the
    // text calls onClick.
    ClickableText(
        text = AnnotatedString(text, textStyle),
        onClick = { onClick() },
        modifier = modifier.background(Color.f()),
    )
}

/**
 * size(56.dp) is appended after the caller's modifier and sets both width and height to 56 dp.
 */
@SuppressLint("DesignSystem")
@Composable
fun UnElevatedButtonLage(onClick: () -> Unit, enabled: Boolean, text: String, modifier: Modifier = Modifier) {
    // The three zeros are the default, pressed and disabled elevations, so the button stays flat
    // in every state.
    Button(
        onClick = onClick,
        modifier = modifier.size(56.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = i01.i()
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.h(),
            color = Color.h(),
            fontWeight = FontWeight.b(),
        )
    }
}

@SuppressLint("DesignSystem")
@Composable
fun OutlinedButtonLarge(modifier: Modifier, text: String, onClick: () -> Unit) {
    // size comes before border, so the 1.dp outline with 8.dp corners is drawn around the 56 dp
    // box, while the Button keeps its own default shape.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(56.dp)
            .border(1.dp, i01.i(), RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.h()
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    ) {
        // The label uses the same i01.i() color as the outline.
        Text(
            text = text,
            style = MaterialTheme.typography.h(),
            color = i01.i(),
            fontWeight = FontWeight.b(),
        )
    }
}
