/*
 * Places a take-away order end to end against the local backend. The order use case first prices a
 * draft cart, then submits it under the cart id the backend returned. The upcoming-orders use case
 * must list the order only after that submission. repository() builds OrderRepositoryImpl on a
 * Retrofit whose client adds a bearer token for u1, with NoDatabase as its database;
 * OutletMenuTest also uses NoDatabase. A second test sends a store the outlet lacks and expects an
 * error, with nothing stored.
 */
package com.ralrivio.marketplace_data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.local.dao.FavouriteMerchantDisplayableDao
import com.ralrivio.marketplace_data.local.dao.OrderDao
import com.ralrivio.marketplace_data.local.dao.OrderDetailsDao
import com.ralrivio.marketplace_data.local.dao.SearchKeywordQueryDao
import com.ralrivio.marketplace_data.local.dao.SearchLocationDao
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.order.OrderItem
import com.ralrivio.marketplace_data.model.order.OrderStatus
import com.ralrivio.marketplace_data.model.params.OrderByOutletParams
import com.ralrivio.marketplace_data.repository.order.OrderRepositoryImpl
import com.ralrivio.marketplace_data.store.StoreProviderImpl
import com.ralrivio.marketplace_data.usecases.order.GetUpcomingOrdersUseCase
import com.ralrivio.marketplace_data.usecases.order.OrderByOutletUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Job: the cart priced at the outlet, then the order placed, which then shows among the upcoming orders (MP Retrofit, local backend). */
@RunWith(RobolectricTestRunner::class)
class PlaceOrderTest {
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    /** The order path never touches the device database (the kept cart); it only has to be there. */
    class NoDatabase : MarketplaceDatabase() {
        // Each DAO getter here throws IllegalStateException through error(), except
        // orderDetailsDao and orderDao. Those two return DAOs whose own methods throw, so any real
        // use of local storage on these paths fails at once.
        override fun favouriteMerchantDisplayableDao(): FavouriteMerchantDisplayableDao = error("unused")
        override fun orderDetailsDao(): OrderDetailsDao = object : OrderDetailsDao {
            override fun getCartItems() = error("unused")
            override fun addOrder(order: com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapshotEntity) = error("unused")
            override fun clearCart() = error("unused")
        }
        override fun searchLocationDao(): SearchLocationDao = error("unused")
        override fun orderDao(): OrderDao = object : OrderDao() {
            override fun getOrders() = error("unused")
            override fun insertOrder(order: com.ralrivio.marketplace_data.local.entity.OrderEntity) = error("unused")
            override fun clear() = error("unused")
        }
        override fun searchKeywordDao(): SearchKeywordQueryDao = error("unused")
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = error("unused")
        // This is the only member that returns a working object: a real InvalidationTracker over
        // this database.
        override fun createInvalidationTracker() = InvalidationTracker(this)
        override fun clearAllTables() = error("unused")
    }

    private fun repository(): OrderRepositoryImpl {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        // the signed-in user's token, as the app's marketplace client sends it (orders are the user's own)
        val token = server.state.jwt.issue("u1", null, java.time.Instant.now().epochSecond, 3600)
        // The interceptor adds the header to every request from this client, so all order calls
        // act as u1.
        val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val retrofit = provideOkHttpRetrofit(CdgUrlProvider(app).senaryApiUrl, provideMoshi(), client)
        val orders = retrofit.create(OrderService::class.java)
        // MarketplaceService and OrderService come from the same Retrofit, so the store provider
        // shares the token and the base URL.
        return OrderRepositoryImpl(orders, Dispatchers.IO, NoDatabase(), StoreProviderImpl(retrofit.create(MarketplaceService::class.java), orders))
    }

    /**
     * The outlet id joins a fixed prefix and the store with a dollar sign; the \$ escape keeps the
     * sign literal rather than starting a template. The cart holds 2 × 6.5 plus 1 × 3.0, which the
     * pricing step must total as 16.0.
     */
    private fun cart(draft: Boolean, store: String, cartId: String? = null) = OrderByOutletParams(
        outlet = "ralrivio\$$store", draft = draft, type = OrderByOutletType.TAKE_AWAY, cartId = cartId,
        orders = listOf(OrderDetails(store = store, type = OrderByOutletType.TAKE_AWAY, items = listOf(
            OrderItem(product = 11, quantity = 2, currentPrice = 6.5, productName = "Prata set"),
            OrderItem(product = 12, quantity = 1, currentPrice = 3.0, productName = "Teh tarik"),
        ))),
    )

    @Test
    fun pricedCartThenPlacedOrderShowsAmongUpcomingOrders() = runBlocking {
        val repository = repository()
        val placeOrder = OrderByOutletUseCase(repository, Dispatchers.IO)

        // draft = true only prices the cart. first { it !is Result.Loading } skips the loading
        // emissions so that the cast sees the final outcome.
        val priced = (placeOrder(cart(draft = true, store = "m-101")).first { it !is Result.Loading } as Result.Success).data
        assertEquals(16.0, priced.order?.total)
        val upcoming = GetUpcomingOrdersUseCase(repository, Dispatchers.IO)
        // Pricing alone must not create an order, so the upcoming orders are still empty.
        assertTrue((upcoming(Unit).first { it !is Result.Loading } as Result.Success).data.isEmpty())

        // Submitting passes priced.cartId so that the backend places the cart it priced, and the
        // same id must come back.
        val placed = (placeOrder(cart(draft = false, store = "m-101", cartId = priced.cartId)).first { it !is Result.Loading } as Result.Success).data
        assertTrue(placed.success)
        assertEquals(priced.cartId, placed.cartId)
        // A freshly built repository, with a new client and a new token for the same user, lists
        // the order. m-101 reads back as the expected store name with status PENDING.
        val active = (GetUpcomingOrdersUseCase(repository(), Dispatchers.IO)(Unit).first { it !is Result.Loading } as Result.Success).data
        assertEquals(listOf("Orchard Curry Leaf" to OrderStatus.PENDING), active.map { it.detail?.storeName to it.detail?.status })
    }

    @Test
    fun orderForAStoreTheOutletLacksEndsInError() = runBlocking {
        // m-999 is a store the outlet lacks. The result must be an Error, and the server's order
        // list must stay empty.
        val result = OrderByOutletUseCase(repository(), Dispatchers.IO)(cart(draft = false, store = "m-999")).first { it !is Result.Loading }
        assertTrue(result is Result.Error)
        assertTrue(server.marketplace.orders.isEmpty())
    }
}
