/*
 * Wraps one horizontal offset fraction for an indicator; the presets place it at 0.14, 0.5 and
 * 0.82.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Immutable

@Immutable
data class CdgIndicatorPosition(
    val offsetXFraction: Float
) {
    companion object {
        val START = CdgIndicatorPosition(offsetXFraction = 0.14f)
        val CENTER = CdgIndicatorPosition(offsetXFraction = 0.5f)
        val END = CdgIndicatorPosition(offsetXFraction = 0.82f)
    }
}
