/*
 * Retrofit calls for favorites on the relative path favorites: save one, list all, or delete one
 * by its Int id. Each call suspends and returns the parsed body, throwing on a non-2xx status.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpSaveUpdateFavoriteRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpGetFavoritesResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpSaveUpdateFavoriteResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NgpFavoriteService {

    /**
     * force must always be passed but may be null. Null leaves force out of the URL, while true or
     * false sends force=true or force=false.
     */
    @POST(value = "favorites")
    suspend fun saveFavorite(
        @Body request: NgpSaveUpdateFavoriteRequest,
        @Query(value = "force") force: Boolean?
    ): NgpSaveUpdateFavoriteResponse

    @GET(value = "favorites")
    suspend fun getFavorites(): NgpGetFavoritesResponse

    /**
     * favId is the Int placed in favorites/{favId}, so 7 requests favorites/7.
     */
    @DELETE(value = "favorites/{favId}")
    suspend fun removeFavoriteBy(
        @Path("favId") favId: Int
    ): GenericResponse
}
