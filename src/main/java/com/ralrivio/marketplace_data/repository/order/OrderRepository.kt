/*
 * Most reads and every post return Flow<Result<...>>, so failures reach collectors as values; the
 * two histories, past orders and past reservations, are paged instead. clearOrders and
 * replaceOrderInfo return nothing and do not suspend. getOrderInfoList is the one suspend call and
 * returns a plain List.
 */
package com.ralrivio.marketplace_data.repository.order

import androidx.paging.PagingData
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.api.request.PayWithCardRequest
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.ManualCompleteOrderParams
import com.ralrivio.marketplace_data.model.params.OrderByOutletParams
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskCategory
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskReportPayload
import kotlinx.coroutines.flow.Flow

/** Food orders and reservations: the cart kept on the device, placing and paying, and the order history. */
interface OrderRepository {
    fun getUpcomingReservations(): Flow<Result<List<Reservation>>>
    fun postZendeskTicket(ticket: ZenDeskReportPayload): Flow<Result<Boolean>>
    fun getPastOrders(): Flow<PagingData<Order>>
    fun getSingleOrder(id: String): Flow<Result<Order>>
    /**
     * Keyed by a brand string, the same key type as StoreProvider's eunoiaPromotionsStore.
     */
    fun getEunoiaPromotions(brand: String): Flow<Result<List<Promotion>>>
    fun getSingleReservation(id: String): Flow<Result<Reservation>>
    fun getPastReservations(): Flow<PagingData<Reservation>>
    /**
     * ManualCompleteOrderParams is also the key type of StoreProvider's manualCompleteOrderStore.
     */
    fun manualCompleteOrder(params: ManualCompleteOrderParams): Flow<Result<ManualCompleteOrderResponse>>
    fun getUpcomingOrders(): Flow<Result<List<Order>>>
    fun getItemsFromCart(): Flow<Result<List<MarketPlaceMenu>>>
    fun getZendeskCategories(): Flow<Result<List<ZenDeskCategory>>>
    fun clearOrders()
    /**
     * Takes the order info together with the whole cart list in one call.
     */
    fun replaceOrderInfo(orderInfo: OrderInfo, cartList: List<MarketPlaceMenu>)
    suspend fun getOrderInfoList(): List<OrderInfo>
    /**
     * OrderByOutletParams here, and PayWithCardRequest below, are also the key types of
     * StoreProvider's orderByOutletStore and payWithCardStore.
     */
    fun postOrderByOutlet(params: OrderByOutletParams): Flow<Result<OrderByOutletResponse>>
    fun payWithCard(request: PayWithCardRequest): Flow<Result<PayWithCardResponse>>
}
