package com.ralrivio.accompanist.designsystem.utils

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A clickable that drops taps arriving within [intervalMillis] of the last accepted one, so a
 * double tap does not run the action twice.
 */
fun Modifier.safeClickable(
    enabled: Boolean = true,
    intervalMillis: Long = 500L,
    onClick: () -> Unit,
): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable(enabled = enabled) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick.longValue >= intervalMillis) {
            lastClick.longValue = now
            onClick()
        }
    }
}
