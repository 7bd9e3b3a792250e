package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

/**
 * Each implementation sets its own itemIndex and groupItemsCount, which control how the lazy list
 * groups saved places.
 */
interface SavedPlace : CompositeItems {
    val itemIndex: Int

    /**
     * If you want to insert List<SavedPlace> into your LazyList that is encapsulated in items(), you must correct
     * the groupItemsCount property and let compose know how many SavedPlaces should be encapsulated together, for example:
     *      - itemIndex: Int = HOME_PLACE_INDEX, groupItemsCount = FAVORITE_LOCATION_COUNT
     * */
    val groupItemsCount: Int
}
