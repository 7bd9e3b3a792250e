/*
 * Declares the favourites endpoints for fetching, saving and deleting. Each is offered in two or
 * three forms over the same path, so callers can use Observable, Single or suspend as they need.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

/**
 * Provide the interface for making Retrofit network calls (Favourite).
 */
interface FavouriteService {
    @POST("v4/getFavourites")
    fun getFavourites(): Observable<FavouriteListResponse>

    @POST("v4/getFavourites")
    fun getFavouritesAsSingle(): Single<FavouriteListResponse>

    @POST("v4/getFavourites")
    suspend fun getFavouritesSuspend(): FavouriteListResponse

    /**
     * All favourites travel as one string field whose format the caller builds; the response is
     * the favourites list, not a generic status.
     */
    @POST("v4/saveFavourites")
    @FormUrlEncoded
    fun saveFavourite(@Field("favourites") favourites: String): Single<FavouriteListResponse>

    @POST("v4/saveFavourites")
    @FormUrlEncoded
    suspend fun saveFavouriteSuspend(@Field("favourites") favourites: String): FavouriteListResponse

    /**
     * favID carries the id of the single favourite to remove.
     */
    @POST("v4/deleteFavourite")
    @FormUrlEncoded
    fun deleteFavourite(@Field("favID") id: String): Observable<GenericResponse>

    @POST("v4/deleteFavourite")
    @FormUrlEncoded
    fun deleteFavouriteAsSingle(@Field("favID") id: String): Single<GenericResponse>

    @POST("v4/deleteFavourite")
    @FormUrlEncoded
    suspend fun deleteFavouriteSuspend(@Field("favID") id: String): GenericResponse
}
