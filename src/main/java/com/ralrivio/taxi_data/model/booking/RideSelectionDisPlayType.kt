/*
 * Ride-selection screen and sorting variants, each carrying a distinct integer code.
 */
package com.ralrivio.taxi_data.model.booking

enum class RideSelectionDisPlayType(val disPlayType: Int) {
    OLD_SCREEN_WITH_OLD_SORTING(0),
    NEW_SCREEN_WITH_OLD_SORTING(1),
    NEW_SCREEN_WITH_NEW_SORTING(2)
}
