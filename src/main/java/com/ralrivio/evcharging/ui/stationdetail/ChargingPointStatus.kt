/*
 * Defines charging point states and maps nullable integer codes 0, 1 and 2 onto them; null or any
 * other code yields UNKNOWN.
 */
package com.ralrivio.evcharging.ui.stationdetail

enum class ChargingPointStatus {
    DISCONNECTED,
    AVAILABLE,
    BUSY,
    UNKNOWN
}

fun Int?.toChargingPointStatus(): ChargingPointStatus {
    return when(this) {
        0 -> ChargingPointStatus.DISCONNECTED
        1 -> ChargingPointStatus.AVAILABLE
        2 -> ChargingPointStatus.BUSY
        else -> ChargingPointStatus.UNKNOWN
    }
}
