/*
 * Sends favourite changes and address lookups to the backend through AddressService and
 * FavouriteService. Every save builds a one-element list of request objects, turns it into JSON
 * text with Gson and passes that string to FavouriteService.saveFavourite, while deletes pass only
 * the favourite id. Liking a plain address uses LikeRequest with home and work false, whereas home
 * and work saves use JourneyRequest with empty drop-off fields. Search and frequent-destination
 * calls are forwarded unchanged.
 */
package com.ralrivio.taxi_data.repository.managefavourites.homeandwork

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

internal class AddEditHomeWorkRemoteData(
    private val addressService: AddressService,
    private val favouriteService: FavouriteService
) :
    AddEditHomeWorkDataContract.Remote {
    override fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse> {
        // Only favouriteId is read from the address; no other field of AddressDomain is used.
        return favouriteService.deleteFavourite(addressEntity.favouriteId)
    }

    override fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse> {
        val data = arrayListOf<LikeRequest>()
        // The request carries the address text, its root reference from getRootAddressRef and both
        // trade and building names, with type 5 and flag 1 fixed, unlike the 8 and 0 used by both
        // saveFavourite overloads.
        data.add(
            LikeRequest(
                streetAddress = addressEntity.addressString,
                rootAddressRef = getRootAddressRef(addressEntity),
                type = 5,
                flag = 1,
                home = false,
                work = false,
                pickupTradeName = addressEntity.tradeName,
                dropOffTradeName = addressEntity.buildingName
            )
        )
        // Serialized to a JSON string before sending
        val dataText = Gson().toJson(data)
        // The service receives JSON array text holding one LikeRequest, for example [{...}], not
        // the object itself.
        return favouriteService.saveFavourite(dataText)
    }

    override fun searchPickupAddresses(
        input: String,
        groupByTradName: String?,
        po_box_address: String?
    ): Observable<AddressListResponse> {
        // Arguments are forwarded in order with no trimming or validation.
        return addressService.searchPickupAddress(input, groupByTradName, po_box_address)
    }

    override fun saveFavourite(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse> {
        val data = arrayListOf<JourneyRequest>()
        // Keeps favouriteId from the entity; a null pickupPoint is sent as an empty string, and
        // the drop-off ref and point are always empty, so only the pickup location is filled.
        val item = JourneyRequest(
            favouriteId = favouriteEntity.id,
            journeyName = favouriteEntity.name,
            pickupAddressRefId = favouriteEntity.pickupAddressRefId,
            pickupPoint = favouriteEntity.pickupPoint ?: "",
            dropOffAddressRefId = "",
            dropOffPoint = "",
            type = 8,
            flag = 0,
            home = favouriteEntity.home,
            work = favouriteEntity.work,
            pickupTradeName = favouriteEntity.pickupTradeName,
            dropOffTradeName = favouriteEntity.dropOffTradeName
        )
        data.add(item)
        // A one-item ArrayList serializes as a JSON array, matching the format used by
        // favouriteAddress.
        val dataText = Gson().toJson(data)
        return favouriteService.saveFavourite(dataText)
    }

    override fun saveFavourite(newFavourite: NewFavourite): Single<FavouriteListResponse> {
        val data = arrayListOf<JourneyRequest>()
        // Builds the same request as the entity overload, except that favouriteId is null.
        val item = JourneyRequest(
            favouriteId = null,
            journeyName = newFavourite.name,
            pickupAddressRefId = newFavourite.pickupAddressRefId,
            pickupPoint = newFavourite.pickupPoint ?: "",
            dropOffAddressRefId = "",
            dropOffPoint = "",
            type = 8,
            flag = 0,
            home = newFavourite.home,
            work = newFavourite.work,
            pickupTradeName = newFavourite.pickupTradeName,
            dropOffTradeName = newFavourite.dropOffTradeName
        )
        data.add(item)
        val dataText = Gson().toJson(data)
        return favouriteService.saveFavourite(dataText)
    }

    /**
     * This uses deleteFavouriteAsSingle to return Single, whereas unfavouriteAddress returns Observable.
     */
    override fun deleteHomeOrWork(favouriteEntity: FavouriteEntity): Single<GenericResponse> {
        // Only the entity's id is sent to the service.
        return favouriteService.deleteFavouriteAsSingle(
            favouriteEntity.id
        )
    }


    override fun getDestinationsFrequentlyUsed(): Observable<AddressListResponse> {
        return addressService.getDestinationsFrequentlyUsed()
    }
}
