/*
 * Private constants for the home and work place indexes, and the favourite location count.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

private const val HOME_PLACE_INDEX = 0
private const val WORK_PLACE_INDEX = 1
private const val FAVORITE_LOCATION_COUNT = 2
