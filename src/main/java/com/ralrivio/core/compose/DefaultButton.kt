/*
 * Two button composables for a screen's actions. DefaultButton only forwards to PrimaryButton,
 * passing isEnabled on as enabled. SecondaryButton builds a Material OutlinedButton with a white
 * background, a one-dp outline and bold text in the button style.
 */
package com.ralrivio.core.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.theme.CdgBlue as cdgBlue

/** The filled main action of a screen ([PrimaryButton] under its enabled flag's other name). */
@Composable
fun DefaultButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
) {
    PrimaryButton(modifier = modifier, text = text, onClick = onClick, enabled = isEnabled)
}

/** A white, outlined second action: [content] is its label, drawn with [textColor] inside a [borderColor] outline. */
@SuppressLint("DesignSystem")
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    content: String,
    onClick: () -> Unit,
    borderColor: Color = cdgBlue,
    textColor: Color = cdgBlue,
    enabled: Boolean = true,
) {
    // The 16 in RoundedCornerShape is a percentage of the shorter side, so a 48dp-high button gets
    // corners of about 7.7dp.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(16),
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White),
    ) {
        // Setting the colour on the Text overrides the content colour the button's colours would
        // supply, so the label stays textColor even while the button is disabled.
        Text(text = content, color = textColor, style = MaterialTheme.typography.button, fontWeight = FontWeight.Bold)
    }
}
