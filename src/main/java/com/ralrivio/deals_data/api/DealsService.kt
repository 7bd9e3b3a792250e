/*
 * Declares the deals store's endpoints as Retrofit suspend functions. Each returns the parsed
 * response body, except the receipt, which returns the raw response. The browsing calls carry no
 * exception mapper. Every cart call after creation, from fetching by id through checkout, carries
 * CheckoutExceptionMapper, and paying carries PaymentExceptionMapper; both read the error body
 * into the store's error and give null when it does not parse. A cart is created with POST carts
 * and then read and changed under its id in the carts paths, while payment and its result use the
 * orders paths.
 */
package com.ralrivio.deals_data.api

import com.ralrivio.deals_data.api.request.AddItemToCartRequest
import com.ralrivio.deals_data.api.request.CartPaymentRequest
import com.ralrivio.deals_data.api.request.RemoveItemInCartRequest
import com.ralrivio.deals_data.api.response.CartPaymentResponse
import com.ralrivio.deals_data.api.response.CheckoutResponse
import com.ralrivio.deals_data.api.response.DealDetailResponse
import com.ralrivio.deals_data.api.response.DealsCartResponse
import com.ralrivio.deals_data.api.response.DealsCategoriesResponse
import com.ralrivio.deals_data.api.response.DealsQuerySuggestionsResponse
import com.ralrivio.deals_data.api.response.DealsRecentSearchClearResponse
import com.ralrivio.deals_data.api.response.DealsResponse
import com.ralrivio.deals_data.api.response.DealsWalletItemResponse
import com.ralrivio.deals_data.api.response.DealsWalletResponse
import com.ralrivio.deals_data.api.response.PaymentResultResponse
import com.ralrivio.deals_data.api.response.RecentSearchResponse
import com.ralrivio.core.data.client.ExceptionsMapper
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The deals store API (DEAL_RETROFIT, CdgUrlProvider.tertiaryApiUrl). */
interface DealsService {
    /**
     * Landing pages are fetched by page number, whereas search and wallet page by skip and limit.
     */
    @GET("deals")
    suspend fun getDeals(@Query("page") page: Int): DealsResponse

    @GET("deals/featured")
    suspend fun getFeaturedDeals(@Query("page") page: Int): DealsResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so a call sends only the filters
     * it has; categoryId defaults to null and is omitted unless given.
     */
    @GET("deals/search")
    suspend fun searchDeals(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("radius") radius: Int?,
        @Query("sort") sort: String?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?,
        @Query("q") query: String?,
        @Query("category") categoryId: String? = null,
    ): DealsResponse

    @GET("deals/{id}")
    suspend fun getDealDetail(@Path("id") id: String): DealDetailResponse

    /**
     * A null refresh leaves the parameter out of the request.
     */
    @GET("categories")
    suspend fun getDealsCategories(@Query("refresh") refresh: Boolean?): DealsCategoriesResponse

    /**
     * A null query leaves out q, as it does in search.
     */
    @GET("search/suggestions")
    suspend fun getDealsQuerySuggestions(@Query("q") query: String?): DealsQuerySuggestionsResponse

    @GET("search/recent")
    suspend fun getDealsRecentSearch(): RecentSearchResponse

    @DELETE("search/recent")
    suspend fun clearDealsRecentSearch(): DealsRecentSearchClearResponse

    /** Creates a new cart for the user. */
    @POST("carts")
    suspend fun getCart(): DealsCartResponse

    @ExceptionsMapper(CheckoutExceptionMapper::class)
    @GET("carts/{id}")
    suspend fun getCartById(@Path("id") id: String): DealsCartResponse

    @ExceptionsMapper(CheckoutExceptionMapper::class)
    @POST("carts/{id}/items")
    suspend fun addItemToCart(@Path("id") id: String, @Body request: AddItemToCartRequest): DealsCartResponse

    @ExceptionsMapper(CheckoutExceptionMapper::class)
    @PUT("carts/{id}/items")
    suspend fun updateItemInCart(@Path("id") id: String, @Body request: AddItemToCartRequest): DealsCartResponse

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody is used to send the removal request.
     */
    @ExceptionsMapper(CheckoutExceptionMapper::class)
    @HTTP(method = "DELETE", path = "carts/{id}/items", hasBody = true)
    suspend fun removeItemFromCart(@Path("id") id: String, @Body request: RemoveItemInCartRequest): DealsCartResponse

    /**
     * useRewards is non-null, so it is always sent as true or false.
     */
    @ExceptionsMapper(CheckoutExceptionMapper::class)
    @POST("carts/{id}/checkout")
    suspend fun checkout(@Path("id") id: String, @Query("useRewards") useRewards: Boolean): CheckoutResponse

    @ExceptionsMapper(PaymentExceptionMapper::class)
    @POST("orders/{id}/pay")
    suspend fun payCart(@Path("id") id: String, @Body request: CartPaymentRequest): CartPaymentResponse

    @GET("orders/{id}")
    suspend fun getPaymentResult(@Path("id") id: String): PaymentResultResponse

    /** The voucher's redemption code as an image. */
    @GET("wallet/{id}/receipt")
    suspend fun getReceipt(@Path("id") id: String): Response<ResponseBody>

    /**
     * The parameter named sort is sent as the status query.
     */
    @GET("wallet")
    suspend fun getWallet(
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?,
        @Query("status") sort: String?,
    ): DealsWalletResponse

    @GET("wallet/{id}")
    suspend fun getWalletItem(@Path("id") id: String): DealsWalletItemResponse
}
