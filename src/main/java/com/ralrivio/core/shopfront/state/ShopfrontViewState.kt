/*
 * States a shopfront screen can be in: a loaded list of locations, or nothing to show.
 */
package com.ralrivio.core.shopfront.state

import com.ralrivio.core.shopfront.ShopfrontEntity

// Shopfront View state
sealed class ShopfrontViewState {
    data class LocationsRequested(val data: List<ShopfrontEntity.LocationEntity>) : ShopfrontViewState()
    object NoItem : ShopfrontViewState()
}
