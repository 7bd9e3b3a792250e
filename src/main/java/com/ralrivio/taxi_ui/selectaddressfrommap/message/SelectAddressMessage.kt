/*
 * Carries the pickup, up to two destinations, the current location, driver notes and a
 * pickup-confirmation flag as one Parcelable value, so all of it can be passed in a Bundle.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap.message

import android.location.Location
import android.os.Parcelable
import com.ralrivio.core.model.taxi.AddressDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectAddressMessage(
    val pickup: AddressDomain?,
    val firstDestination: AddressDomain?,
    val secondDestination: AddressDomain?,
    val currentLocation: Location?,
    val driveNotes: String?,
    val shouldShowPickupConfirmation: Boolean
) : Parcelable
