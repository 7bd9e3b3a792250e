/*
 * Adds withAlpha, a copy of a Color with only its alpha replaced.
 */
@file:JvmName("CdgZigColorKt")

package com.ralrivio.accompanist.designsystem.theme

import androidx.compose.ui.graphics.Color

fun Color.withAlpha(alpha: Float): Color {
    return copy(alpha = alpha)
}
