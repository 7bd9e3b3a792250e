package com.ralrivio.marketplace_data.api

import com.ralrivio.core.marketplace.data.model.PagingResponse
import com.ralrivio.marketplace_data.api.request.OrderByOutletRequest
import com.ralrivio.marketplace_data.api.request.PayWithCardRequest
import com.ralrivio.marketplace_data.api.response.EunoiaPromotionsResponse
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.model.params.ManualCompleteOrderParams
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskReportPayload
import com.ralrivio.marketplace_data.model.zendesk.ZendeskCategoryResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's food orders (MP_RETROFIT, senaryApiUrl); active ones are the upcoming orders, the rest past ones. */
interface OrderService {
    @GET("orders")
    suspend fun getOrders(
        @Query("active") isActive: Boolean,
        @Query("\$limit") limit: Int,
        @Query("\$skip") offset: Int
    ): PagingResponse<List<Order>>

    @GET("orders/{id}")
    suspend fun getOrder(@Path("id") id: String): Order

    /** The user's table reservations; active ones are the upcoming reservations. */
    @GET("reservations")
    suspend fun getReservations(
        @Query("active") isActive: Boolean,
        @Query("\$limit") limit: Int,
        @Query("\$skip") offset: Int
    ): PagingResponse<List<Reservation>>

    @GET("reservations/{id}")
    suspend fun getReservation(@Path("id") id: String): Reservation

    /** Prices the cart at the outlet; a draft only computes the totals, otherwise the order is placed. */
    @POST("outlets/{outlet}/orders")
    suspend fun postOrderByOutlet(@Path("outlet") outlet: String, @Body request: OrderByOutletRequest): OrderByOutletResponse

    @POST("payments/card")
    suspend fun payWithCard(@Body request: PayWithCardRequest): PayWithCardResponse

    @POST("orders/complete")
    suspend fun manualCompleteOrder(@Body params: ManualCompleteOrderParams): ManualCompleteOrderResponse

    @GET("promotions")
    suspend fun getEunoiaPromotions(@Query("brand") brand: String): EunoiaPromotionsResponse

    @GET("zendesk/categories")
    suspend fun getZendeskCategories(): ZendeskCategoryResponse

    @POST("zendesk/tickets")
    suspend fun postZendeskTicket(@Body ticket: ZenDeskReportPayload)
}
