/*
 * Publishes the loaded journeys unchanged as a success state, even when the list is empty.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.state.UiState
import com.ralrivio.ngp.car_ride_data.domain.Journey

private suspend fun ShopfrontViewModel.onJourneysLoaded(items: List<Journey>) =
    journeysState.setValue(UiState.Success(items))
