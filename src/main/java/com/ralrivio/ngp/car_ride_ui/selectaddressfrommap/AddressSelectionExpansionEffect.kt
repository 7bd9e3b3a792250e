/*
 * Reports the sheet as expanded whenever the shared height ratio is above the collapsed 0.15
 * value.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.runtime.MutableFloatState

internal suspend fun addressSelectionExpansionEffect(onExpansionChanged: (isExpanded: Boolean) -> Unit, listHeightRatio: MutableFloatState) {
    onExpansionChanged(listHeightRatio.floatValue > 0.15f)
}
