/*
 * Collapses the sheet by writing the collapsed value 0.15 into the shared list height ratio.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.runtime.MutableFloatState

internal suspend fun addressSelectionCollapseEffect(listHeightRatio: MutableFloatState) {
    listHeightRatio.floatValue = 0.15f
}
