/*
 * Loads nearby merchants through the paging sources against a local backend on a free port, and
 * checks their order, page keys and filtering. Each test builds a MarketplaceService with
 * service(), which first points the app's environment setting at the running server. The test then
 * calls a paging source's load directly and casts the outcome with page().
 */
package com.ralrivio.marketplace_data

import androidx.paging.PagingSource
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.model.Location
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.repository.marketplace.FilteredMerchantPagingSource
import com.ralrivio.marketplace_data.repository.marketplace.MarketPlacePagingSource
import com.ralrivio.marketplace_data.repository.marketplace.MerchantPayload
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Job 79/81: merchants near me, page by page, and the filters' result, through the MP Retrofit to the local backend. */
@RunWith(RobolectricTestRunner::class)
class MerchantsNearbyTest {
    /**
     * Port 0 lets the server pick a free port, and log = {} drops its log lines. Each test
     * instance starts its own server, and tearDown stops it.
     */
    private val server = BackendServer(0, log = {}).start()

    @After
    fun tearDown() = server.stop()

    private fun service(): MarketplaceService {
        val app = RuntimeEnvironment.getApplication()
        // This must run before CdgUrlProvider is built, so that the URL it yields leads to this
        // server's baseUrl.
        LocalBackendSetting.apply(app, server.baseUrl)
        return provideOkHttpRetrofit(CdgUrlProvider(app).senaryApiUrl, provideMoshi(), OkHttpClient())
            .create(MarketplaceService::class.java)
    }

    /**
     * The cast is unchecked: an Error or Invalid result fails the test with a ClassCastException
     * rather than an assertion message.
     */
    private fun PagingSource.LoadResult<Int, MarketplaceMerchant>.page() = this as PagingSource.LoadResult.Page

    @Test
    fun nearbyMerchantsComeNearestFirstAndPageUntilTheLast() = runBlocking {
        val source = MarketPlacePagingSource(service(), MerchantPayload.Nearby(latitude = 1.3000, longitude = 103.8300))
        // Refresh with key null and load size 2 asks for the first page of two merchants, which
        // the distance check below expects nearest first.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)).page()
        assertEquals(listOf("Orchard Curry Leaf", "Marina Bay Bistro"), first.data.map { it.title })
        assertTrue(first.data[0].getDistanceInKm() < first.data[1].getDistanceInKm())
        assertNull(first.prevKey)
        // Append with key 2 and size 2 fetches the next page. Only one merchant comes back and
        // nextKey is null, so the backend holds three nearby merchants in all.
        val last = source.load(PagingSource.LoadParams.Append(2, 2, false)).page()
        assertEquals(1, last.data.size)
        assertNull(last.nextKey)
    }

    @Test
    fun filteredResultKeepsChosenCuisinesWithinMaxDistance() = runBlocking {
        // Only category c-2 is chosen. The single expected title shows that other cuisines, and
        // merchants farther than maxDistance from this location, are dropped.
        val params = NearbyMerchantParameters(
            filters = listOf(MarketplaceCategory("c-2", "Noodles")), maxDistance = 10_000,
            location = Location(1.2800, 103.8500),
        )
        val result = FilteredMerchantPagingSource(service(), params).load(PagingSource.LoadParams.Refresh(null, 20, false)).page()
        assertEquals(listOf("Harbour Noodle House"), result.data.map { it.title })
    }
}
