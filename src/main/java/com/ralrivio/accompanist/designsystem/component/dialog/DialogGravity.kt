/*
 * Maps a vertical dialog position to a horizontally centered Compose Alignment, with CENTER
 * handled by the else branch.
 */
package com.ralrivio.accompanist.designsystem.component.dialog

import androidx.compose.ui.Alignment

enum class DialogGravity {
    TOP,
    CENTER,
    BOTTOM;

    fun toAlignment(): Alignment {
        return when (this) {
            TOP -> Alignment.TopCenter
            BOTTOM -> Alignment.BottomCenter
            else -> Alignment.Center
        }
    }
}
