package com.ralrivio.marketplace_data.api

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.PagingResponse
import com.ralrivio.marketplace_data.api.request.AddFavoriteRequest
import com.ralrivio.marketplace_data.api.response.AddToFavouriteResponse
import com.ralrivio.marketplace_data.api.response.UnFavouriteResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's favourite merchants on the marketplace API (paged by `$skip` / `$limit` as [MarketplaceService]). */
interface FavouriteService {
    /** The favourites, nearest first from [lat], [long] when given, those named like [query] when given. */
    @GET("favourites")
    suspend fun fetchFavourites(
        @Query("lat") lat: Double?,
        @Query("long") long: Double?,
        @Query("name") query: String?,
        @Query("\$skip") skip: Int,
        @Query("\$limit") limit: Int = 20
    ): PagingResponse<List<MarketplaceMerchant>>

    @POST("favourites")
    suspend fun addToFavourite(@Body request: AddFavoriteRequest): AddToFavouriteResponse

    /** Removes the merchant [merchantId] from the favourites. */
    @DELETE("favourites/{id}")
    suspend fun removeFavourite(@Path("id") merchantId: String): UnFavouriteResponse
}
