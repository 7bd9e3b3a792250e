package com.ralrivio.marketplace_data.api

import com.ralrivio.core.marketplace.data.model.PagingResponse
import com.ralrivio.marketplace_data.model.order.Order
import retrofit2.http.GET
import retrofit2.http.Query

/** The user's food orders (MP_RETROFIT, senaryApiUrl); active ones are the upcoming orders, the rest past ones. */
interface OrderService {
    @GET("orders")
    suspend fun getOrders(
        @Query("active") isActive: Boolean,
        @Query("\$limit") limit: Int,
        @Query("\$skip") offset: Int
    ): PagingResponse<List<Order>>
}
