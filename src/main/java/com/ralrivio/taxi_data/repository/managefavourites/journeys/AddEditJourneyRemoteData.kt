/*
 * Implements Remote over two services: address searches pass straight to AddressService, while
 * saves and deletes go to FavouriteService. saveJourney and favouriteAddress each build a
 * one-element request list, serialise it with Gson and send the JSON to the same saveFavourite
 * call, differing only in request type and fixed field values. Deletes are keyed by the journey
 * entity's id in removeJourney and by the address's favouriteId in unfavouriteAddress, using the
 * Single and Observable forms of the delete call respectively.
 */
package com.ralrivio.taxi_data.repository.managefavourites.journeys

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getRootAddressRef
import com.ralrivio.taxi_data.api.request.JourneyRequest
import com.ralrivio.taxi_data.api.request.LikeRequest
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.api.service.AddressService
import com.ralrivio.taxi_data.api.service.FavouriteService
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

import io.reactivex.Observable

import io.reactivex.Single
import com.google.gson.Gson

class AddEditJourneyRemoteData(private val addressService: AddressService,
                               private val favouriteService: FavouriteService) : AddEditJourneyDataContract.Remote {

    override fun searchPickupAddresses(input: String, lat: String?, lon: String?): Observable<AddressListResponse> =
            addressService.searchPickupAddress(input, lat, lon)

    override fun searchDestinationAddresses(input: String): Observable<AddressListResponse> =
            addressService.searchDestAddress(input)

    override fun saveJourney(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse> {
        val data = mutableListOf<JourneyRequest>()
        // A null destinationAddressRefId throws inside this try. The catch hands it to Single.error(e),
        // so the caller gets the failure through the returned Single, not as a thrown exception.
        try {
            // A blank or whitespace-only id becomes a null journeyId, and any other id is sent as
            // is. A null pickupPoint is sent as "", destinationPoint is always "", and priority is
            // fixed at 8.
            val journeyRequest = JourneyRequest(journeyId = if (favouriteEntity.id.isBlank()) null else favouriteEntity.id,
                    journeyName = favouriteEntity.name,
                    pickup = favouriteEntity.pickupAddressRefId,
                    pickupPoint = favouriteEntity.pickupPoint ?: "",
                    destination = favouriteEntity.destinationAddressRefId ?: throw Exception("Sorry, something went wrong."),
                destinationPoint = "",
                priority = 8,
                order = favouriteEntity.order,
                home = favouriteEntity.home,
                work = favouriteEntity.work,
                pickupTradeName = favouriteEntity.pickupTradeName,
                dropoffTradeName = favouriteEntity.dropOffTradeName)
            // Reached only if the request was built, so data holds exactly one element when it is
            // serialised.
            data.add(journeyRequest)
        } catch (e: Exception) {
            // Returning here means saveFavourite is never called for an entity without a
            // destination ref.
            return Single.error(e)
        }

        // The single request is wrapped in a list before Gson().toJson, the same payload shape
        // favouriteAddress sends to saveFavourite.
        val json = Gson().toJson(data)
        return favouriteService.saveFavourite(json)
    }

    /**
     * Deletes by the journey entity's own id through the Single form of the delete call.
     */
    override fun removeJourney(favouriteEntity: FavouriteEntity): Single<GenericResponse> =
            favouriteService.deleteFavouriteAsSingle(favouriteEntity.id)

    override fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse> {
        val likes = mutableListOf<LikeRequest>()
        // Fixed values here are addressType 5, priority 1, and isLiked and isNearBy both false;
        // rootAddressRef is derived from the whole address by getRootAddressRef, and buildingNo is
        // filled from buildingName.
        val like = LikeRequest(addressString = addressEntity.addressString,
                rootAddressRef = getRootAddressRef(addressEntity),
                addressType = 5,
                priority = 1,
                isLiked = false,
                isNearBy = false,
                tradeName = addressEntity.tradeName,
                buildingNo = addressEntity.buildingName)
        likes.add(like)

        val gson = Gson()
        val json = gson.toJson(likes)
        // Same endpoint as saveJourney, which is why both return FavouriteListResponse.
        return favouriteService.saveFavourite(json)
    }

    /**
     * Keyed by the address's favouriteId rather than by any address ref.
     */
    override fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse> =
            favouriteService.deleteFavourite(addressEntity.favouriteId)
}
