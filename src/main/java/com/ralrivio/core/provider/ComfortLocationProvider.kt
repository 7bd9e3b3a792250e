/*
 * Contract for setting a nullable location and showing a sheet that reports the chosen address and
 * a current-location flag.
 */
package com.ralrivio.core.provider

import android.location.Location
import com.ralrivio.core.model.taxi.AddressDomain

interface ComfortLocationProvider {
    fun setLocation(location: Location?)

    fun showChangeCurrentLocationBottomSheet(
        mainPickupAddress: AddressDomain?,
        onSelectedAddress: (address: AddressDomain, isCurrentLocation: Boolean) -> Unit,
    )
}
