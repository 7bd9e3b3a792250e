/*
 * Removes a saved address from favourites by its favId, then refreshes the suggested destinations
 * on success or shows an error dialog otherwise; loading is cleared in both cases.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.core.util.result.Result

import com.ralrivio.core.ngp.model.NgpAddress

internal suspend fun PickupDropOffViewModel.runUnfavouriteAddress(
    addressEntity: NgpAddress
) {
    // A null favId skips the removal and leaves result null, so the error branch runs with the
    // fallback message.
    val result = addressEntity.favId?.let {
        removeFavourite(it)
    }

    if (result is Result.Success) {
        getSuggestedDestinationAddresses()
    } else {
        emitEvent(
            PickUpDropOffEvent.Error.ShowErrorDialog(
                result?.exceptionOrNull() ?: Throwable("Can't remove saved place!")
            )
        )
    }
    setLoading(false)
}
