/*
 * Holds the container, content and message colours for the Otp component; @Immutable tells Compose
 * that instances stay unchanged.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
internal data class CdgZigOtpColors(
    val containerColor: Color,
    val contentColor: Color,
    val messageColor: Color
)
