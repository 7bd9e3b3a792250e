/*
 * Reads past orders through the OrderService built by the marketplace DI modules, and decodes one
 * order's JSON directly with the shared Moshi. The paging test seeds the local backend and issues
 * a token for user u1. It then starts Koin with the module list plus a URL provider, Moshi and an
 * OkHttpClient that adds the bearer header, and koin.get yields the service. stopKoin in tearDown
 * is required because Koin holds a single global context.
 */
package com.ralrivio.marketplace_data

import androidx.paging.PagingSource
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.di.modules
import com.ralrivio.marketplace_data.model.order.Order
import com.ralrivio.marketplace_data.model.order.OrderStatus
import com.ralrivio.marketplace_data.repository.order.PastOrdersPagingSource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Job 88: my past food orders (not another user's), newest first, through the marketplace network module's OrderService to the local backend. */
@RunWith(RobolectricTestRunner::class)
class PastOrdersTest {
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() {
        // Without this, the next test's startKoin would fail because a global Koin is already
        // running.
        stopKoin()
        server.stop()
    }

    @Test
    fun pastOrdersLeaveOutActiveOnesNewestFirst() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        LocalBackendSetting.apply(app, server.baseUrl)
        // Seeds four orders. Only u1's finished orders should come back: the PREPARATION order is
        // still active and the u2 order belongs to another user. The expected newest-first result
        // orders the remaining two by this fourth argument, descending: 2_000 before 1_000.
        server.marketplace.addOrder("u1", "m-100", "COMPLETED", 1_000L, 12.5)
        server.marketplace.addOrder("u1", "m-101", "PREPARATION", 3_000L, 8.0)
        server.marketplace.addOrder("u1", "m-102", "CANCELLED", 2_000L, 30.0)
        server.marketplace.addOrder("u2", "m-103", "COMPLETED", 4_000L, 6.0)
        // The token names u1 as the user whose orders are listed.
        val token = server.state.jwt.issue("u1", null, java.time.Instant.now().epochSecond, 3600)
        val koin = startKoin {
            androidContext(app)
            modules(modules + module {
                single(named(Qualifiers.URL_PROVIDER)) { CdgUrlProvider(app) }
                single { provideMoshi() }
                // Every request made through the Koin-built service carries u1's bearer token.
                single { OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build() }
            })
        }.koin

        val page = PastOrdersPagingSource(koin.get<OrderService>())
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, Order>
        assertEquals(listOf("Marina Bay Bistro", "Harbour Noodle House"), page.data.map { it.detail?.storeName })
        assertEquals(listOf(OrderStatus.CANCELLED, OrderStatus.COMPLETED), page.data.map { it.detail?.status })
        // Both orders fit on one page of 20, so there is no next key.
        assertNull(page.nextKey)
    }

    @Test
    fun anOrderWithAnUnpaidPaymentStillReads() {
        // The payment has status PENDING with null paidTime and redeemPoints, and decoding must
        // still succeed with those nulls.
        val json = """{"_id":"o-7","upcoming":false,"userId":"u1","source":"eunoia","detail":{"number":"0007","status":"CANCELLED",
            "storeName":"Marina Bay Bistro","payments":[{"number":"P-7","amount":12.5,"status":"PENDING","paidTime":null,"redeemPoints":null}]}}"""
        val payment = provideMoshi().adapter(Order::class.java).fromJson(json)?.detail?.payments?.single()
        assertEquals(12.5, payment?.amount)
        assertNull(payment?.paidTime)
    }
}
