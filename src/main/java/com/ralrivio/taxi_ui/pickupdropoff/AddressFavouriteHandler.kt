/*
 * Maps the event's address into a FavouriteEntity using the pickup-to-favourite mapper. It then
 * hands that entity to the fragment's booking navigator to be added.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import com.ralrivio.taxi_data.events.AddressFavouriteEvent
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

/**
 * Handler for address favourite event
 */
internal class AddressFavouriteHandler(
    private val fragment: PickupDropOffFragment,
    private val event: AddressFavouriteEvent
) {
    suspend fun handle() {
        fragment.bookingNavigator.addFavourite(FavouriteEntity.ModelMapper.extractPickupToFavourite(event.addressDomain))
    }
}
