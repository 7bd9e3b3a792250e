/*
 * Supplies a drag-handle slot that reserves space but draws nothing.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Returns the lambda itself; the empty Box only takes up width by height.
 */
internal fun dragHandleContent(
    width: Dp, height: Dp
): @Composable () -> Unit = {
    Box(Modifier.size(width, height))
}
