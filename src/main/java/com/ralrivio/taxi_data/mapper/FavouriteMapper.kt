/*
 * Builds FavouriteEntity rows either as fixed placeholders or from server favourite responses, and
 * orders them for the home screen. map and mapList apply the same field rules. Missing or
 * unparseable pickup coordinates become 0.0, while unparseable destination coordinates stay null.
 * customName falls back to the plain name. mapForHome sorts the responses into groups and passes
 * each kept one through map.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.api.response.FavouriteResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

object FavouriteMapper {
    /**
     * The placeholders come back in the order home, work, journey.
     */
    fun initializeFavourites(): List<FavouriteEntity> {
        return listOf(
            initializeEmptyHomeFavourite(),
            initializeEmptyWorkFavourite(),
            initializeEmptyJourneyFavourite()
        )
    }

    /**
     * The three placeholders share empty strings, zero coordinates and order 0. They differ only
     * in id ("-1", "-2", "-3"), imageId and the home and work flags, so their ids are distinct
     * from one another.
     */
    fun initializeEmptyHomeFavourite() = FavouriteEntity(
        id = "-1",
        name = "",
        pickupAddressString = "",
        pickupAddressRefId = "",
        pickupAddressLat = 0.0,
        pickupAddressLng = 0.0,
        destinationAddressString = "",
        destinationAddressRefId = "",
        destinationAddressLat = 0.0,
        destinationAddressLng = 0.0,
        pickupPoint = "",
        imageId = 8,
        order = 0,
        home = true,
        work = false,
        pickupTradeName = "",
        dropOffTradeName = "",
        customName = ""

    )

    fun initializeEmptyWorkFavourite() = FavouriteEntity(
        id = "-2",
        name = "",
        pickupAddressString = "",
        pickupAddressRefId = "",
        pickupAddressLat = 0.0,
        pickupAddressLng = 0.0,
        destinationAddressString = "",
        destinationAddressRefId = "",
        destinationAddressLat = 0.0,
        destinationAddressLng = 0.0,
        pickupPoint = "",
        imageId = 10,
        order = 0,
        home = false,
        work = true,
        pickupTradeName = "",
        dropOffTradeName = "",
        customName = ""
    )

    fun initializeEmptyJourneyFavourite() = FavouriteEntity(
        id = "-3",
        name = "",
        pickupAddressString = "",
        pickupAddressRefId = "",
        pickupAddressLat = 0.0,
        pickupAddressLng = 0.0,
        destinationAddressString = "",
        destinationAddressRefId = "",
        destinationAddressLat = 0.0,
        destinationAddressLng = 0.0,
        pickupPoint = "",
        imageId = 5,
        order = 0,
        home = false,
        work = false,
        pickupTradeName = "",
        dropOffTradeName = "",
        customName = ""
    )


    /**
     * A pickup coordinate such as "12.3x" parses to nothing and becomes 0.0. The same text in a
     * destination coordinate yields null, which later makes AddressMapper.extractDestination
     * return null for a non-home, non-work favourite.
     */
    fun map(response: FavouriteResponse) = FavouriteEntity(
        id = response.id,
        name = response.name,
        pickupAddressString = response.pickupAddress,
        pickupAddressRefId = response.pickupReferenceId,
        pickupAddressLat = response.pickupLat?.let { it.toDoubleOrNull() } ?: 0.0,
        pickupAddressLng = response.pickupLong?.let { it.toDoubleOrNull() } ?: 0.0,
        destinationAddressString = response.destinationAddress,
        destinationAddressRefId = response.destinationReferenceId,
        destinationAddressLat = response.destinationLat?.let { it.toDoubleOrNull() },
        destinationAddressLng = response.destinationLong?.let { it.toDoubleOrNull() },
        pickupPoint = response.pickupPoint,
        order = response.index,
        imageId = response.image,
        home = response.isHome,
        work = response.isWork,
        pickupTradeName = response.pickupTradeName ?: "",
        dropOffTradeName = response.dropOffTradeName ?: "",
        customName = getCustomName(response)
    )

    /**
     * Repeats map's field rules inline instead of calling map, so a change to one must be copied
     * into the other to keep both paths in step. Input order is kept.
     */
    fun mapList(list: List<FavouriteResponse>): List<FavouriteEntity> {
        val favouriteList = mutableListOf<FavouriteEntity>()
        list.forEach { response ->
            val favouriteEntity = FavouriteEntity(
                id = response.id,
                name = response.name,
                pickupAddressString = response.pickupAddress,
                pickupAddressRefId = response.pickupReferenceId,
                pickupAddressLat = response.pickupLat?.toDoubleOrNull() ?: 0.0,
                pickupAddressLng = response.pickupLong?.toDoubleOrNull() ?: 0.0,
                destinationAddressString = response.destinationAddress,
                destinationAddressRefId = response.destinationReferenceId,
                destinationAddressLat = response.destinationLat?.toDoubleOrNull(),
                destinationAddressLng = response.destinationLong?.toDoubleOrNull(),
                pickupPoint = response.pickupPoint,
                order = response.index,
                imageId = response.image,
                home = response.isHome,
                work = response.isWork,
                pickupTradeName = response.pickupTradeName ?: "",
                dropOffTradeName = response.dropOffTradeName ?: "",
                customName = getCustomName(response)
            )
            favouriteList.add(favouriteEntity)
        }
        return favouriteList
    }

    /**
     * Builds the list as the first home entry, then the first work entry, then pickup-only
     * favourites, then favourites with both ends, each group in input order. For input [trip A
     * with both references, pickup-only B, home C] the result is [C, B, A]. A non-home, non-work
     * entry with a blank pickup reference fits neither group and is dropped. Home or work entries
     * after the first are also dropped. An entry flagged as both home and work can appear twice.
     */
    fun mapForHome(response: FavouriteListResponse): List<FavouriteEntity> {
        val favouriteList = mutableListOf<FavouriteEntity>()

        // Map home first
        response.list.firstOrNull { it.isHome }?.let { response ->
            favouriteList.add(map(response))
        }

        // Map work second
        response.list.firstOrNull { it.isWork }?.let { response ->
            favouriteList.add(map(response))
        }

        //Map Pick up
        response.list
            .filterNot { it.isHome || it.isWork || it.pickupReferenceId.isBlank() || !it.destinationReferenceId.isNullOrBlank() }
            .forEach { response ->
                favouriteList.add(map(response))
            }

        //Map Pick/DropOff
        response.list
            .filterNot { it.isHome || it.isWork }
            .filter { it.pickupReferenceId.isNotBlank() && !it.destinationReferenceId.isNullOrBlank() }
            .forEach { response ->
                favouriteList.add(map(response))
            }

        return favouriteList
    }

    /**
     * A customName made only of spaces counts as set, because the check is isNullOrEmpty and not
     * isNullOrBlank. A null or "" customName falls back to the name.
     */
    private fun getCustomName(favouriteResponse: FavouriteResponse): String {
        return if (!favouriteResponse.customName.isNullOrEmpty()) {
            favouriteResponse.customName ?: ""
        } else {
            favouriteResponse.name
        }
    }
}
