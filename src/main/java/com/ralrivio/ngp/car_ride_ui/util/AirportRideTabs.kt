/*
 * Two airport ride directions, each carrying a fixed English label as tabName.
 */
package com.ralrivio.ngp.car_ride_ui.util

enum class AirportRideTabs(val tabName: String){
    TO_AIRPORT("To Airport"),
    FROM_AIRPORT("From Airport")
}
