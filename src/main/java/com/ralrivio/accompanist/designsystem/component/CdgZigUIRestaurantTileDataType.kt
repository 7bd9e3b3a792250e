/*
 * The two kinds of data a restaurant tile can hold: restaurants or deals.
 */
package com.ralrivio.accompanist.designsystem.component

enum class CdgZigUIRestaurantTileDataType {
    Restaurants,
    Deals,
}
