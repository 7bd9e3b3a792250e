/*
 * Fetches, saves and deletes favourites through FavouriteService, with RxJava and suspend versions
 * of each step. The list-returning fetch and save calls treat any responseCode other than 0 as
 * failure and throw an Exception carrying the server message. Otherwise FavouriteMapper turns the
 * response list into FavouriteEntity values. Saves wrap one request in a list and send it as a
 * Gson JSON string. removeFavourite and the suspend saveFavourite return the raw response
 * unchecked, so their callers must read responseCode themselves.
 */
package com.ralrivio.taxi_data.repository.favourite

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getRootAddressRef
import com.ralrivio.taxi_data.api.request.LikeRequest
import com.ralrivio.taxi_data.api.request.SaveFavouriteRequest
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.api.service.FavouriteService
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.FavouriteMapper
import io.reactivex.Observable
import io.reactivex.Single
import com.google.gson.Gson

class FavouriteRemoteData(private val favouriteService: FavouriteService) : FavouriteDataContract.Remote {

    override fun fetchFavourites(): Observable<List<FavouriteEntity>> {
        // An exception thrown inside map reaches subscribers as onError rather than crashing the
        // stream.
        return favouriteService.getFavourites()
            .map { response ->
                if (response.responseCode != 0) throw Exception(response.message) else FavouriteMapper.mapList(response.list)
            }
    }

    override suspend fun fetchFavouritesSuspend(): List<FavouriteEntity> {
        val response = favouriteService.getFavouritesSuspend()
        // Here a non-zero code is thrown straight to the calling coroutine.
        if (response.responseCode != 0)
            throw Exception(response.message)
        else
            return FavouriteMapper.mapList(response.list)
    }

    override fun saveFavourite(addressEntity: AddressDomain): Single<List<FavouriteEntity>> {
        val request = mutableListOf<LikeRequest>()
        // The single request goes in a list, so it is serialized as a one-element JSON array;
        // imageId, order, isHome and isWork are fixed values, not taken from the address.
        request.add(
            LikeRequest(
                addressString = addressEntity.addressString,
                addressRefId = addressEntity.rootAddressRef,
                                imageId = 5,
                                order = 0,
                                isWork = false,
                                isHome = false,
                                pickupTradeName = addressEntity.tradeName,
                                destinationTradeName = addressEntity.buildingName
                            )
                        )
                        val jsonRequest = Gson().toJson(request)
                        return favouriteService.saveFavourite(jsonRequest)
                .map { response ->
                    if (response.responseCode != 0) {
                        throw Exception(response.message)
                    } else FavouriteMapper.mapList(response.list)
                }
        }

    override suspend fun removeFavourite(entityIdString: String): GenericResponse {
        return favouriteService.deleteFavouriteSuspend(entityIdString)
    }

    /**
     * flatMap turns code 0 into true and any other code into an error, so this stream never emits
     * false.
     */
    override fun deleteFavourite(id: String): Observable<Boolean> {
        return favouriteService.deleteFavourite(id)
            .flatMap { response ->
                if (response.responseCode == 0)
                    Observable.just(true)
                else
                    Observable.error(Exception(response.message))
            }
    }

    override suspend fun saveFavourite(entity: FavouriteEntity): FavouriteListResponse {
        val request = mutableListOf<SaveFavouriteRequest>()
        request.add(
            SaveFavouriteRequest(
                id = entity.id.takeIf { it.isNotEmpty() },
                name = entity.name,
                pickupAddressRefId = entity.pickupAddressRefId,
                pickupPoint = entity.pickupPoint ?: "",
                destinationAddressRefId = entity.destinationAddressRefId ?: "",
                destinationAddressString = entity.destinationAddressString ?: "",
                imageId = entity.imageId,
                order = entity.order,
                isHome = entity.home,
                isWork = entity.work,
                pickupTradeName = entity.pickupTradeName,
                destinationTradeName = entity.dropOffTradeName,
                customAddName = entity.customName ?: ""
            )
        )
        val jsonGroup = Gson().toJson(request)
        return favouriteService.saveFavouriteSuspend(jsonGroup)

    }
}
