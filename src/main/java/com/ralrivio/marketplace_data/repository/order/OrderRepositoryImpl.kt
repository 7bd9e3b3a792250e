/*
 * Serves order, reservation, promotion, cart and Zendesk data as Flows by combining OrderService
 * calls, Store instances from StoreProvider and DAOs from MarketplaceDatabase. Six operations
 * stream a Store with a fresh request, and the two upcoming lists stream a cached request under a
 * fixed key; every StoreResponse is mapped to Result through toResult. Past orders and
 * reservations come from Paging Pagers over paging sources that call OrderService. Locally kept
 * order info is read and written through OrderDao. Upstream work runs on the injected dispatcher.
 */
package com.ralrivio.marketplace_data.repository.order

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.api.request.PayWithCardRequest
import com.ralrivio.marketplace_data.api.response.ManualCompleteOrderResponse
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace_data.local.dao.OrderDao
import com.ralrivio.marketplace_data.local.dao.OrderDetailsDao
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.ManualCompleteOrderParams
import com.ralrivio.marketplace_data.model.params.OrderByOutletParams
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskCategory
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskReportPayload
import com.ralrivio.marketplace_data.repository.reservation.PastReservationPagingSource
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.store.StoreProvider
import com.ralrivio.core.util.result.toResult

/**
 * Implements OrderRepository; each Store is built once at construction, so one repository instance
 * reuses the same caches for every call.
 */
class OrderRepositoryImpl(
    private val orderService: OrderService,
    private val coroutineDispatcher: CoroutineDispatcher,
    comfortDB: MarketplaceDatabase,
    storeProvider: StoreProvider,
) : OrderRepository {

    private val orderDetailsDao: OrderDetailsDao = comfortDB.orderDetailsDao()
    private val orderDao: OrderDao = comfortDB.orderDao()
    private val upcomingOrdersStore: Store<Any, List<Order>> =
        storeProvider.upcomingOrdersStore()
    private val upcomingReservationsStore: Store<Any, List<Reservation>> =
        storeProvider.upcomingReservationsStore()
    private val eunoiaPromotionsStore: Store<String, List<Promotion>> =
        storeProvider.eunoiaPromotionsStore()
    private var orderByOutletStore: Store<OrderByOutletParams, OrderByOutletResponse> =
        storeProvider.orderByOutletStore()
    private var payWithCardStore: Store<PayWithCardRequest, PayWithCardResponse> =
        storeProvider.payWithCardStore()
    private var singleOrderStore: Store<String, Order> =
        storeProvider.singleOrderStore()
    private var singleReservationStore: Store<String, Reservation> =
        storeProvider.singleReservationStore()
    private var manualCompleteOrderStore: Store<ManualCompleteOrderParams, ManualCompleteOrderResponse> =
        storeProvider.manualCompleteOrderStore()


    /**
     * channelFlow is needed because send is called from both the catch and collectLatest lambdas.
     * StoreRequest.cached with refresh true serves the cached entry and then asks the fetcher for
     * new data. The fixed key means all callers share one cache entry.
     */
    override fun getUpcomingReservations(): Flow<Result<List<Reservation>>> =
        channelFlow {
            upcomingReservationsStore.stream(
                request = StoreRequest.cached("reservation_history_upcoming", true)
            ).catch {
                // Store errors are sent as an empty list
                send(Result.Success(emptyList<Reservation>()))
            }.collectLatest {
                // collectLatest cancels handling of an older response when a newer one arrives, so
                // only the most recent is guaranteed to be sent.
                send(it.toResult())
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Success(true) is emitted only after the service call returns; if it throws, the exception
     * reaches the collector and no Result is emitted.
     */
    override fun postZendeskTicket(ticket: ZenDeskReportPayload): Flow<Result<Boolean>> =
        flow {
            orderService.postZendeskTicket(ticket).also {
                emit(Result.Success(true))
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Loads pages of 20 starting at key 0. The factory lambda builds a new PastOrdersPagingSource
     * each time the Pager needs one, such as after invalidation.
     */
    override fun getPastOrders(): Flow<PagingData<Order>> {
        return Pager(
            PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            initialKey = 0
        ) { PastOrdersPagingSource(orderService) }.flow
    }

    /**
     * A fresh request skips the cache for this id and fetches again. There is no catch here, so a
     * Store exception ends the flow with that error.
     */
    override fun getSingleOrder(id: String): Flow<Result<Order>> =
        flow {
            singleOrderStore.stream(
                request = StoreRequest.fresh(id)
            ).flowOn(coroutineDispatcher)
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)

    override fun getEunoiaPromotions(brand: String): Flow<Result<List<Promotion>>> =
        flow {
            // Same fresh pattern as getSingleOrder, keyed by brand, but any upstream exception is
            // turned into an empty successful list.
            eunoiaPromotionsStore.stream(
                request = StoreRequest.fresh(brand)
            ).flowOn(coroutineDispatcher)
                .catch {
                    // Store errors are emitted as an empty list
                    this@flow.emit(Result.Success(emptyList<Promotion>()))
                }.collect {
                    // this@flow is used in the catch above so the empty list goes to the outer
                    // collector as a Result, not into this stream, which expects StoreResponse
                    // values.
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)

    /**
     * Fetches one reservation by id, bypassing the cache; errors are not caught.
     */
    override fun getSingleReservation(id: String): Flow<Result<Reservation>> =
        flow {
            singleReservationStore.stream(
                request = StoreRequest.fresh(id)
            ).flowOn(coroutineDispatcher)
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)

    /**
     * Same paging setup as getPastOrders, with pages of 20 from key 0, over
     * PastReservationPagingSource.
     */
    override fun getPastReservations(): Flow<PagingData<Reservation>> {
        return Pager(
            PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            initialKey = 0
        ) { PastReservationPagingSource(orderService) }.flow
    }

    /**
     * A fresh request per params means that each time this flow is collected the completion is
     * sent again, not served from the cache.
     */
    override fun manualCompleteOrder(params: ManualCompleteOrderParams): Flow<Result<ManualCompleteOrderResponse>> =
        flow {
            manualCompleteOrderStore.stream(
                request = StoreRequest.fresh(params)
            ).flowOn(coroutineDispatcher)
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)

    /**
     * Uses a cached request with refresh like getUpcomingReservations, but has no catch, so Store
     * exceptions reach the collector.
     */
    override fun getUpcomingOrders(): Flow<Result<List<Order>>> =
        flow {
            upcomingOrdersStore.stream(
                request = StoreRequest.cached("order_history_upcoming", true)
            ).collect { result ->
                emit(result.toResult())
            }
        }.flowOn(coroutineDispatcher)

    override fun getItemsFromCart(): Flow<Result<List<MarketPlaceMenu>>> = flow {
        // Only the first cart row is read. Item lists from all of its orders are flattened into
        // one list, so two orders with 3 and 1 items give 4 menus. No cart row or null orders
        // gives an empty list.
        val cartList = orderDetailsDao.getCartItems().firstOrNull()?.let { cartWithOrder ->
            cartWithOrder.orders?.map {
                it.items.map { item ->
                    item.reconstructBackToMarketPlaceMenu()
                }
            }?.flatten()
        } ?: mutableListOf()
        // Always a Success, even when the list is empty.
        emit(Result.Success(cartList))
    }.flowOn(coroutineDispatcher)

    override fun getZendeskCategories(): Flow<Result<List<ZenDeskCategory>>> =
        flow {
            orderService.getZendeskCategories().also {
                // Only the response's data field is passed on; a throwing call ends the flow with
                // that exception.
                emit(Result.Success(data = it.data))
            }
        }.flowOn(coroutineDispatcher)

    override fun clearOrders() {
        orderDao.clear()
    }

    override fun replaceOrderInfo(orderInfo: OrderInfo, cartList: List<MarketPlaceMenu>) {
        // Clearing first means the saved order info replaces what was stored instead of being
        // added to it.
        orderDao.clear()
        orderDao.saveOrderInfo(orderInfo, cartList)
    }

    /**
     * Suspends while reading, so it must be called from a coroutine.
     */
    override suspend fun getOrderInfoList(): List<OrderInfo> {
        return orderDao.loadOrderInfoList()
    }

    /**
     * Sends the order for these params with a fresh request each time the flow is collected.
     */
    override fun postOrderByOutlet(params: OrderByOutletParams): Flow<Result<OrderByOutletResponse>> =
        flow {
            orderByOutletStore.stream(
                request = StoreRequest.fresh(params)
            ).flowOn(coroutineDispatcher)
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)

    /**
     * Payment goes through a fresh request keyed by the full request object, so the Store cache is
     * not used in place of a new fetch.
     */
    override fun payWithCard(request: PayWithCardRequest): Flow<Result<PayWithCardResponse>> =
        flow {
            payWithCardStore.stream(
                request = StoreRequest.fresh(request)
            ).flowOn(coroutineDispatcher)
                .collect {
                    emit(it.toResult())
                }
        }.flowOn(coroutineDispatcher)

}
