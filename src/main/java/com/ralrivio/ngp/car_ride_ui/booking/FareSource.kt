/*
 * Marks whether fare content came from a remote fetch or from settings.
 */
package com.ralrivio.ngp.car_ride_ui.booking

enum class FareSource {
    REMOTE,
    SETTINGS,
}
