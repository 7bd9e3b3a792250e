/*
 * Reads fare data from a FareUiState: only Content yields content, and a missing fare list counts
 * as empty or zero.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares

internal fun FareUiState.contentOrNull(): FareContent? {
    return when (this) {
        is FareUiState.Content -> content
        is FareUiState.Loading,
        is FareUiState.Error,
        FareUiState.NotLoaded -> null
    }
}

internal fun FareUiState.hasDisplayableFare(): Boolean {
    val content = contentOrNull() ?: return false
    val groups = content.visibleVehicleTypeAndFares ?: return false
    // True only if some group has at least one fare; for example, two groups that both have empty
    // fare lists give false.
    return groups.isNotEmpty() && groups.any { it.fareList.isNotEmpty() }
}

internal fun List<VehicleTypeAndFares>?.totalFares(): Int {
    return this?.sumOf { it.fareList.size } ?: 0
}
