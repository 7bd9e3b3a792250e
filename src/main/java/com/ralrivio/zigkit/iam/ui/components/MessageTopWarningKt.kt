/*
 * Shows a text label inside an 8dp-padded box with the warning colour and 8dp rounded corners,
 * using the theme's bodyMedium style.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.theme.warningColor

@Composable
fun MessageTopWarning(label: String, modifier: Modifier = Modifier) {
    // Background comes before padding, so the colour fills the padded area.
    Box(modifier = modifier.background(warningColor(), RoundedCornerShape(8.dp)).padding(8.dp)) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium)
    }
}
