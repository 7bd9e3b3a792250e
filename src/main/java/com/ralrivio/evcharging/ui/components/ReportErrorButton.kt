package com.ralrivio.evcharging.ui.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** "Report error" text button in the theme's error colour. */
@Composable
fun ReportErrorButton(modifier: Modifier = Modifier, onReportError: () -> Unit) {
    TextButton(onClick = onReportError, modifier = modifier, content = `ComposableSingletons$ReportErrorButtonKt`.lambda_1)
}
