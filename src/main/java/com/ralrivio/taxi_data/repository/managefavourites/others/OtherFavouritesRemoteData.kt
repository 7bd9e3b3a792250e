/*
 * Sends each favourites and address request to a web service and returns that service's Single
 * unchanged. Saving builds a request from the address and sends it as a JSON string. Fetching,
 * searching and removing pass their inputs straight to one service call each.
 */
package com.ralrivio.taxi_data.repository.managefavourites.others

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getRootAddressRef
import com.ralrivio.taxi_data.api.request.LikeRequest
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.api.service.AddressService
import com.ralrivio.taxi_data.api.service.FavouriteService
import com.google.gson.Gson
import io.reactivex.Single

class OtherFavouritesRemoteData(
    private val addressService: AddressService,
    private val favouritesService: FavouriteService
) : OtherFavouritesDataContract.Remote {

    override fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse> {
        // Even a single favourite is wrapped in a list, so Gson produces a JSON array holding one
        // object rather than a bare object.
        val likeRequests = mutableListOf<LikeRequest>()
        likeRequests.add(
            LikeRequest(
                markedLocation = addressEntity.addressString,
                address = addressEntity.rootAddressRef,
                type = 5,
                origin = 0,
                makePublic = false,
                isDraft = false,
                tradeName = addressEntity.tradeName,
                buildingName = addressEntity.buildingName
            )
        )
        // A new Gson instance is built on each call; the service receives the serialised text, not
        // the request objects.
        val likeListStrData = Gson().toJson(likeRequests)

        return favouritesService.saveFavourite(likeListStrData)
    }

    override fun fetchFavourites(): Single<FavouriteListResponse> {
        return favouritesService.getFavouritesAsSingle()
    }

    override fun searchAddress(input: String): Single<AddressListResponse> {
        return addressService.searchDestinationAddressAsSingle(input)
    }

    override fun unfavouriteAddress(addressEntity: AddressDomain): Single<GenericResponse> {
        // Removal sends only favouriteId, so the AddressDomain passed in must carry the id of an
        // already saved favourite; its other fields are ignored.
        return favouritesService.deleteFavouriteAsSingle(addressEntity.favouriteId)
    }
}
