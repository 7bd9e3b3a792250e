/*
 * UI state holding either nothing or a list of requested location entities.
 */
package com.ralrivio.core.shopfront.state

import com.ralrivio.core.shopfront.ShopfrontEntity

sealed class LocationState {
    object NoItem : LocationState()

    data class LocationsRequested(val data: List<ShopfrontEntity.LocationEntity>) : LocationState()
}
