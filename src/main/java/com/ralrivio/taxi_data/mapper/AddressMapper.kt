/*
 * Turns favourites, server location responses and device location fixes into AddressDomain values,
 * so that every source reaches the caller in one shape. Coordinates are always carried as strings,
 * and the numeric sources produce them with Double.toString. The favourite and server overloads
 * tag their entries "NORMAL". The object holds no state apart from the two label constants, so its
 * functions can be called in any order.
 */
package com.ralrivio.taxi_data.mapper

import android.location.Location
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.taxi_data.api.response.AddressSingleResponse
import com.ralrivio.taxi_data.api.response.LocationResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

object AddressMapper {
    /**
     * Labels that mapAddressDomain puts in customName for home and work favourites, in place of
     * the stored custom name.
     */
    private const val HOME_STRING = "Home"
    private const val WORK_STRING = "Work"

    /**
     * Extracts an AddressDomain from a FavouriteEntity.
     * Returns null if no valid destination can be constructed.
     */
    fun extractDestination(favouriteEntity: FavouriteEntity): AddressDomain? {
        // Home and work favourites resolve to their pickup address
        if (favouriteEntity.home || favouriteEntity.work) {
            // Even an unfilled placeholder takes this path: the home entry from
            // FavouriteMapper.initializeEmptyHomeFavourite comes back with empty text and "0.0"
            // coordinates rather than null.
            return AddressDomain(
                addressString = favouriteEntity.pickupAddressString,
                addressRef = favouriteEntity.pickupAddressRefId,
                addressLat = favouriteEntity.pickupAddressLat.toString(),
                addressLng = favouriteEntity.pickupAddressLng.toString(),
                favouriteId = favouriteEntity.id,
                "NORMAL",
                pickupPoint = favouriteEntity.pickupPoint,
                tradeName = favouriteEntity.pickupTradeName,
                name = favouriteEntity.name
            )
        }

        // For other favourites, check if they have a valid destination
        if (favouriteEntity.destinationAddressLat == null ||
            favouriteEntity.destinationAddressLng == null ||
            favouriteEntity.destinationAddressString.isNullOrBlank() ||
            favouriteEntity.destinationAddressRefId.isNullOrBlank()
        ) {
            // Any missing part rejects the favourite. One example is a pickup-only favourite whose
            // destination reference is blank. Another is one whose destination coordinates failed
            // to parse in FavouriteMapper and were stored as null.
            return null
        }

        // The pickup point and pickup trade name are still copied on this path, and unlike the
        // home and work branch the favourite's name is not passed.
        return AddressDomain(
            addressString = favouriteEntity.destinationAddressString,
            addressRef = favouriteEntity.destinationAddressRefId,
            addressLat = favouriteEntity.destinationAddressLat.toString(),
            addressLng = favouriteEntity.destinationAddressLng.toString(),
            favouriteId = favouriteEntity.id,
            "NORMAL",
            pickupPoint = favouriteEntity.pickupPoint,
            tradeName = favouriteEntity.pickupTradeName
        )
    }

    /**
     * Unwraps the response's address and hands it to the matching map overload.
     */
    fun map(response: AddressSingleResponse) = map(response.address)

    /**
     * The address at a point as the server resolved it: its reference, coordinates and parts (the
     * display text is built from the parts, see AddressDomain.formattedAddress); a geoDist that is no
     * number stays null.
     */
    fun map(location: LocationResponse) = AddressDomain(
        addressString = "",
        addressRef = location.referenceId,
        addressLat = location.lat,
        addressLng = location.long,
        favouriteId = "",
        addressType = "NORMAL",
        pickupPoint = null,
        tradeName = location.tradeName.orEmpty(),
        geoDist = location.geoDist?.toDoubleOrNull(),
        buildingName = location.buildingName.orEmpty(),
        block = location.block.orEmpty(),
        street = location.street.orEmpty(),
        postcode = location.postcode.orEmpty()
    )

    /**
     * Only the fix's coordinates survive, so a latitude of 1.5 becomes "1.5". Every other argument
     * is an empty string except the ninth, which is null.
     */
    fun map(location: Location) =
        AddressDomain(
            "",
            "",
            location.latitude.toString(),
            location.longitude.toString(),
            "",
            "",
            "",
            "",
            null,
            "",
            "",
            "",
            ""
        )

    /**
     * The home flag is checked before the work flag, so a favourite flagged as both is labelled
     * "Home". A blank name such as "  " falls back to the pickup address text.
     */
    fun mapAddressDomain(favouriteDomain: FavouriteDomain) = AddressDomain(
        addressString = favouriteDomain.pickupAddressString,
        addressRef = favouriteDomain.pickupAddressRefId,
        addressLat = favouriteDomain.pickupAddressLat.toString(),
        addressLng = favouriteDomain.pickupAddressLng.toString(),
        favouriteId = favouriteDomain.id,
        addressType = "NORMAL",
        pickupPoint = favouriteDomain.pickupPoint,
        customName = when {
            favouriteDomain.home -> HOME_STRING
            favouriteDomain.work -> WORK_STRING
            else -> favouriteDomain.customName
        },
        name = favouriteDomain.name.ifBlank { favouriteDomain.pickupAddressString }
    )
}
