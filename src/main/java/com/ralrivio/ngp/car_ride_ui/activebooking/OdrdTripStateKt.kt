@file:JvmName("OdrdTripStateKt")

package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.extensions.displayedEtaValue
import com.ralrivio.core.extensions.formatMinutes

/**
 * Returns the ETA to the active trip end point for an ODRD trip state.
 *
 * When the trip status is 8, the end point is the next waypoint,
 * otherwise it falls back to the final drop-off ETA.
 *
 * @receiver The current ODRD trip state snapshot.
 */
fun OdrdTripState.getEtaToEndPoint(): Long? {
    // A null or any other tripStatus selects the drop-off ETA. The result is null when the
    // selected ETA is null.
    return when (tripStatus) {
        8 -> etaToNextWaypoint
        else -> etaToDropOffPoint
    }
}

/**
 * Returns a formatted display value for the ETA to the active ODRD trip end point.
 *
 * This function resolves the same ETA as [getEtaToEndPoint] and then formats it
 * using the shared extension formatting utilities.
 *
 * @receiver The current ODRD trip state snapshot.
 * @return A formatted ETA string, or `null` when no ETA is available.
 */
fun OdrdTripState.getEtaToEndPointDisplay(): String? {
    // Repeats the status rule in getEtaToEndPoint, so change both together.
    var etaToEndPoint = when (tripStatus) {
        8 -> etaToNextWaypoint
        else -> etaToDropOffPoint
    }
    // With no ETA this returns null, with no fallback text.
    return etaToEndPoint?.displayedEtaValue(format = "h:mm a")
}

/**
 * Returns a formatted ODRD pickup ETA display that is guaranteed to be non-null.
 *
 * @param fallBackETATimeInMin Minutes to display when no pickup ETA is available.
 * @return A formatted minute-based ETA string.
 */
fun OdrdTripState?.getEtaToPickUpDisplay(fallBackETATimeInMin: Int = 0): String = this?.etaToPickUpPoint?.displayedEtaValue(isFromNow = true)?.toInt()?.formatMinutes() ?: fallBackETATimeInMin.formatMinutes()
