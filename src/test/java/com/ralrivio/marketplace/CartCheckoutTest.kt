/*
 * Runs the marketplace cart delegate with real use cases and repositories against a stub backend
 * started in the test. The Room database is replaced by a subclass whose order DAO keeps rows in a
 * list, and every other DAO throws. The flow loads merchant m-100's menu, sets the order info
 * (whose setter syncs the kept cart in the delegate's scope), adds items, prices the cart with
 * getOrderDetails, then places the order with postOrder. State flows are awaited for their first
 * Success with a ten-second timeout, and the stub's order list shows what was placed.
 */
package com.ralrivio.marketplace

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegateImpl
import com.ralrivio.marketplace.ui.home.myorders.OrderDetailsState
import com.ralrivio.marketplace.ui.home.order.CartState
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.local.dao.FavouriteMerchantDisplayableDao
import com.ralrivio.marketplace_data.local.dao.OrderDao
import com.ralrivio.marketplace_data.local.dao.OrderDetailsDao
import com.ralrivio.marketplace_data.local.dao.SearchKeywordQueryDao
import com.ralrivio.marketplace_data.local.dao.SearchLocationDao
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.local.entity.OrderEntity
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.repository.marketplace.MarketplaceRepositoryImpl
import com.ralrivio.marketplace_data.repository.order.OrderRepositoryImpl
import com.ralrivio.marketplace_data.store.StoreProviderImpl
import com.ralrivio.marketplace_data.usecases.SharedPreferenceStorage
import com.ralrivio.marketplace_data.usecases.order.GetEunoiaPromotionsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetMenuListByMerchantUseCase
import com.ralrivio.marketplace_data.usecases.order.GetOrderInfoCoroutineUseCase
import com.ralrivio.marketplace_data.usecases.order.OrderByOutletUseCase
import com.ralrivio.marketplace_data.usecases.order.PayWithCardUseCase
import com.ralrivio.marketplace_data.usecases.order.SaveOrderInfoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

/** Job: an outlet's menu items into the cart (kept on the device), the cart priced, then the order placed (cart delegate, local backend). */
@RunWith(RobolectricTestRunner::class)
class CartCheckoutTest {
    /**
     * One server per test instance, stopped after the test.
     */
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    /** The device's order table in memory: only the kept cart is used on this path. */
    class KeptCartDatabase : MarketplaceDatabase() {
        // Rows in insertion order; the order DAO reads and writes them.
        val rows = mutableListOf<OrderEntity>()
        // Each call returns a new DAO object, but all of them share the rows list.
        override fun orderDao(): OrderDao = object : OrderDao() {
            // A reversed copy, so the newest row comes first.
            override fun getOrders() = rows.reversed()
            override fun insertOrder(order: OrderEntity) { rows += order }
            override fun clear() = rows.clear()
        }
        // Any use of these DAOs throws, so a path that touches them fails the test.
        override fun favouriteMerchantDisplayableDao(): FavouriteMerchantDisplayableDao = error("unused")
        // Created without failing, but each of its methods throws when called.
        override fun orderDetailsDao(): OrderDetailsDao = object : OrderDetailsDao {
            override fun getCartItems() = error("unused")
            override fun addOrder(order: com.ralrivio.marketplace_data.local.entity.OrderDetailsSnapshotEntity) = error("unused")
            override fun clearCart() = error("unused")
        }
        override fun searchLocationDao(): SearchLocationDao = error("unused")
        override fun searchKeywordDao(): SearchKeywordQueryDao = error("unused")
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = error("unused")
        // A tracker on this database with no tables named.
        override fun createInvalidationTracker() = InvalidationTracker(this)
        override fun clearAllTables() = error("unused")
    }

    @Test
    fun menuItemsInTheCartArePricedThenOrdered() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Applied before the URL provider is asked for the senary API URL.
        LocalBackendSetting.apply(app, server.baseUrl)
        // One Retrofit instance serves both the marketplace and order services.
        val retrofit = provideOkHttpRetrofit(CdgUrlProvider(app).senaryApiUrl, provideMoshi(), OkHttpClient())
        val mp = retrofit.create(MarketplaceService::class.java)
        val orderService = retrofit.create(OrderService::class.java)
        val database = KeptCartDatabase()
        // The store provider is shared by both repositories, as is the kept-cart database.
        val stores = StoreProviderImpl(mp, orderService)
        val menus = MarketplaceRepositoryImpl(mp, Dispatchers.IO, database, stores)
        val orders = OrderRepositoryImpl(orderService, Dispatchers.IO, database, stores)
        val io = Dispatchers.IO
        // The delegate launches work in this scope, and the test joins that scope's jobs further
        // down.
        val scope = CoroutineScope(io)
        val cart = MenuCartOrderDelegateImpl(GetMenuListByMerchantUseCase(menus, io), GetEunoiaPromotionsUseCase(orders, io),
            OrderByOutletUseCase(orders, io), PayWithCardUseCase(orders, io), SaveOrderInfoUseCase(orders, io),
            GetOrderInfoCoroutineUseCase(orders, io), SharedPreferenceStorage(app), scope)

        // The flow is read right after this call and cast to Success, so the menu must already be
        // in it; any other state fails with a ClassCastException.
        cart.getMenuList("m-100")
        // Flattens the items of every menu section into one list, so items can be found by name.
        val items = (cart.menuListFlow.value as UiResource.Success).data.flatMap { it.menuList }
        cart.orderInfo = OrderInfo(merchantId = "m-100", merchantImageUrl = "", storeId = "m-100", userID = "",
            merchantName = "Harbour Noodle House", outletApiCode = "m-100")
        // the setter syncs the cart with the database in the delegate's scope: let it finish before adding
        scope.coroutineContext.job.children.forEach { it.join() }
        cart.addToCart(items.first { it.name == "Dry Ban Mian" }, 2)
        cart.addToCart(items.first { it.name == "Iced Lemon Tea" })
        // Three units (two of the first item, one of the second) with a total of 13.8 taken from
        // the stub's menu prices.
        assertEquals(CartState.Basket(3, 13.8), cart.cartListState.value)
        // The cart is kept as one row, however many items it holds.
        assertEquals(1, database.rows.size)

        // Pricing reads its own order info, so it is copied from the cart's.
        cart.orderDetailsOrderInfo = cart.orderInfo
        cart.getOrderDetails()
        // Skips states until the first Success, and throws if none comes within ten seconds.
        val priced = withTimeout(10_000) { cart.orderDetailsResponseFlow.first { it is OrderDetailsState.Success } } as OrderDetailsState.Success
        // A missing total becomes 0.0 and fails the check; the small delta allows for
        // floating-point rounding.
        assertEquals(13.8, priced.response?.order?.total ?: 0.0, 1e-9)
        // Pricing alone must not place an order at the stub.
        assertTrue(server.marketplace.orders.isEmpty())

        cart.postOrder()
        val placed = withTimeout(10_000) { cart.orderResponseFlow.first { it is UiResource.Success } } as UiResource.Success
        // The placed order carries the cart id returned by pricing.
        assertEquals(priced.response?.cartId, placed.data.cartId)
        // Exactly one order, for m-100, with status PLACED.
        assertEquals(listOf("m-100" to "PLACED"), server.marketplace.orders.map { it.merchant.id to it.status })
    }
}
