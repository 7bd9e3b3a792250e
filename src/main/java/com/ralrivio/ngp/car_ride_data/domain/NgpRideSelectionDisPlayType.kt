/*
 * Sets which ride-selection screen and sorting to use, each carrying an integer code in
 * disPlayType.
 */
package com.ralrivio.ngp.car_ride_data.domain

enum class NgpRideSelectionDisPlayType(val disPlayType: Int) {
    NEW_SCREEN_WITH_OLD_SORTING(1),
    NEW_SCREEN_WITH_NEW_SORTING(2),
}
