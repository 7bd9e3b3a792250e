/*
 * Bundles the seven colours a message box draws with; @Immutable tells Compose that instances
 * never change once built.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
internal data class CdgZigMessageBoxColors constructor(
    val contentColor: Color,
    val holderColor: Color,
    val labelColor: Color,
    val containerColor: Color,
    val borderColor: Color,
    val counterColor: Color,
    val messageColor: Color
)
