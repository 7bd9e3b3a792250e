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

import io.reactivex.Observable as a

import io.reactivex.Single as jza
import com.google.gson.Gson as ss4

class AddEditJourneyRemoteData(private val addressService: AddressService,
                               private val favouriteService: FavouriteService) : AddEditJourneyDataContract.Remote {

    override fun searchPickupAddresses(input: String, lat: String?, lon: String?): a<AddressListResponse> =
            addressService.searchPickupAddress(input, lat, lon)

    override fun searchDestinationAddresses(input: String): a<AddressListResponse> =
            addressService.searchDestAddress(input)

    override fun saveJourney(favouriteEntity: FavouriteEntity): jza<FavouriteListResponse> {
        val data = mutableListOf<JourneyRequest>()
        // A null destinationAddressRefId throws inside this try. The catch hands it to jza.error(e),
        // so the caller gets the failure through the returned jza, not as a thrown exception.
        try {
            // A blank id marks a new journey, so journeyId is sent as null. Any other id is sent
            // as-is to edit that journey.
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
            data.add(journeyRequest)
        } catch (e: Exception) {
            return jza.error(e)
        }

        // The single request is wrapped in a list before ss4().t, the same payload shape
        // favouriteAddress sends to saveFavourite.
        val json = ss4().toJson(data)
        return favouriteService.saveFavourite(json)
    }

    /**
     * Journeys are deleted by the entity id, while unfavouriteAddress uses the address
     * favouriteId.
     */
    override fun removeJourney(favouriteEntity: FavouriteEntity): jza<GenericResponse> =
            favouriteService.deleteFavouriteAsSingle(favouriteEntity.id)

    /**
     * Saves one address through the same saveFavourite endpoint as journeys, with addressType 5
     * and priority 1. Journeys send priority 8.
     */
    override fun favouriteAddress(addressEntity: AddressDomain): jza<FavouriteListResponse> {
        val likes = mutableListOf<LikeRequest>()
        val like = LikeRequest(addressString = addressEntity.addressString,
                rootAddressRef = getRootAddressRef(addressEntity),
                addressType = 5,
                priority = 1,
                isLiked = false,
                isNearBy = false,
                tradeName = addressEntity.tradeName,
                buildingNo = addressEntity.buildingName)
        likes.add(like)

        val gson = ss4()
        val json = gson.toJson(likes)
        return favouriteService.saveFavourite(json)
    }

    override fun unfavouriteAddress(addressEntity: AddressDomain): a<GenericResponse> =
            favouriteService.deleteFavourite(addressEntity.favouriteId)
}
