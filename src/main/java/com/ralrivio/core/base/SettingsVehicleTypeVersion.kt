/*
 * Holds a single version string constant for vehicle type settings.
 */
package com.ralrivio.core.base

object SettingsVehicleTypeVersion {
    const val VERSION_3 = "v3"
}
