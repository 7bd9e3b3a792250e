/*
 * Opens the pickup/drop-off screen from a coroutine, building the key from the view model's main
 * pickup address, the resolved merchant address and the current location read when the block runs.
 */
package com.obsatix.comfort.shopfront.home

import android.location.Location

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.navigation.keys.PickupDropOffKey

import kotlinx.coroutines.CoroutineScope

import unnamed.Resource

/**
 * Coroutine block that opens the pickup/drop-off screen with the resolved merchant address.
 */
internal class MerchantLatLangNavigator(
    private val fragment: ShopfrontFragment,
    private val addressResult: Resource<AddressDomain>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // addressResult must be a Resource.Success, or the cast throws ClassCastException; a null
        // current location is passed on as null.
        fragment.navigationHandler.navigate(
            PickupDropOffKey.create(
                true,
                fragment.viewModel.mainPickupAddress,
                (addressResult as Resource.Success<AddressDomain>).data,
                null,
                fragment.viewModel.currentLocation.value as Location?,
                null,
                null
            )
        )
    }
}
