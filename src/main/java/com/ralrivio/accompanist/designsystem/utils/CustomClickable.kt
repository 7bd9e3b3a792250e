package com.ralrivio.accompanist.designsystem.utils

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Makes the element take taps while [isEnabled]. */
fun Modifier.customClickable(isEnabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(enabled = isEnabled, onClick = onClick)
