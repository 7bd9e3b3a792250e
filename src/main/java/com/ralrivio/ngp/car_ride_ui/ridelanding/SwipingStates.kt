/*
 * Two states for a swipeable panel, either expanded or collapsed.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

enum class SwipingStates {
    EXPANDED,
    COLLAPSED
}
