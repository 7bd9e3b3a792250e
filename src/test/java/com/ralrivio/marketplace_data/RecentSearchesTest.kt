/*
 * Checks that the marketplace repository keeps search keywords and picked places in an in-memory
 * MarketplaceDatabase. No backend is started here. The Retrofit points at a local port and only
 * fills constructor arguments, so the calls asserted here must succeed from the database alone.
 */
package com.ralrivio.marketplace_data

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.marketplace_data.api.MarketplaceService
import com.ralrivio.marketplace_data.api.OrderService
import com.ralrivio.marketplace_data.local.database.MarketplaceDatabase
import com.ralrivio.marketplace_data.repository.marketplace.MarketplaceRepositoryImpl
import com.ralrivio.marketplace_data.store.StoreProviderImpl
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job: the merchant search's recent keywords and picked places, kept on the device (MarketplaceDatabase, generated Room code). */
@RunWith(RobolectricTestRunner::class)
class RecentSearchesTest {
    @Test
    fun keywordsAndPlacesShareTheTableApartAndKeepTheLatestTen() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = provideOkHttpRetrofit("http://127.0.0.1:9/", provideMoshi(), OkHttpClient())
        // The database is in memory, so nothing survives close() at the end.
        val database = MarketplaceDatabase.buildInMemoryDatabase(app)
        val repository = MarketplaceRepositoryImpl(retrofit.create(MarketplaceService::class.java), Dispatchers.IO, database,
            StoreProviderImpl(retrofit.create(MarketplaceService::class.java), retrofit.create(OrderService::class.java)))

        (1..12).forEach { repository.addSearchKeyword("noodles $it") }
        // Twelve keywords were added just above. The place is stored with isCurrentLocation =
        // true.
        repository.addSearchLocation(SearchLocation(name = "Harbour Front", address = "1 Maritime Sq", latitude = 1.26,
            longitude = 103.82, isCurrentLocation = true, placeId = "p-1"))

        // Only the latest ten keywords remain, newest first: 12 down to 3, so "noodles 1" and
        // "noodles 2" are gone. The place added afterwards does not appear among the keywords.
        assertEquals((12 downTo 3).map { "noodles $it" }, repository.getSearchKeywords())
        val places = repository.getSearchLocations()
        assertEquals(listOf("p-1" to "Harbour Front"), places.map { it.placeId to it.name })
        // The flag that was true when added reads back false.
        assertEquals(false, places.single().isCurrentLocation)
        // If an assertion above fails, this close is skipped.
        database.close()
    }
}
