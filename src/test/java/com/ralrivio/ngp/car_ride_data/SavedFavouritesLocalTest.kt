/*
 * Writes FavoriteEntity rows straight into the ride database's favorite DAO and reads them back
 * through NgpFavoritesRepositoryImpl with forceRefresh = false. The repository's result puts the
 * home place first and the work place second, whatever order value the rows hold, and other places
 * follow. The first test also checks that child points survive the database round trip, and that
 * the repository's work and by-name lookups find the right rows.
 */
package com.ralrivio.ngp.car_ride_data

import androidx.test.core.app.ApplicationProvider
import com.ralrivio.ngp.car_ride_data.data_source.local.NgpCarRideDatabase
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.ChildPointEntity
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavoriteEntity
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.NgpFavoriteService
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** Saved places kept in the ride database come back through the repository with home and work first. */
@RunWith(RobolectricTestRunner::class)
class SavedFavouritesLocalTest {

    /**
     * The id doubles as the entity's second field, and the name is "$id place", which is what
     * firstFavouriteByName looks up below. The order, children and type are passed through.
     */
    private fun fav(id: String, order: Int, type: FavType, children: List<ChildPointEntity>? = null) =
        FavoriteEntity(id, id, "$id place", "1 Road 123456", "ref-$id", null, 1.3, 103.8, order, children, type)

    @Test
    fun storedFavouritesReadBackHomeAndWorkFirst() = runBlocking {
        val db = NgpCarRideDatabase.create(ApplicationProvider.getApplicationContext())
        // The service's base URL is loopback port 1. With forceRefresh = false, no call is
        // expected to reach it.
        val unusedService = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build()
            .create(NgpFavoriteService::class.java)
        val dao = db.favoriteDao()
        // Dispatchers.Unconfined runs the repository's work on the calling thread inside
        // runBlocking.
        val repository = NgpFavoritesRepositoryImpl(unusedService, dao, Dispatchers.Unconfined)
        val gate = ChildPointEntity("Gate 2", "ref-gate", 1.31, 103.81)
        dao.removeAndInsertFavourites(
            listOf(fav("gym", 9, FavType.Other), fav("office", 1, FavType.Work), fav("flat", 2, FavType.Home, listOf(gate)))
        )

        val saved = repository.getFavorites(forceRefresh = false).first()

        // The rows' own orders are gym 9, office 1 and flat 2, yet home (flat) comes first and
        // work (office) second.
        assertEquals(listOf("flat", "office", "gym"), saved.map { it.favID })
        assertEquals(FavType.Home, saved[0].favType)
        // The single gate child point stored with flat must read back with its name.
        assertEquals("Gate 2", saved[0].ngpChildPoints.single().name)
        assertEquals("office", repository.getHomeOrWork(isHome = false)?.favID)
        assertEquals("gym", repository.firstFavouriteByName("gym place")?.favID)
    }

    @Test
    fun workIsMovedSecondWhenHomeIsAlreadyFirst() = runBlocking {
        val dao = NgpCarRideDatabase.create(ApplicationProvider.getApplicationContext()).favoriteDao()
        val unusedService = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build()
            .create(NgpFavoriteService::class.java)
        val repository = NgpFavoritesRepositoryImpl(unusedService, dao, Dispatchers.Unconfined)
        // By order alone these would read office 1, gym 5, flat 9. Home is still put first and
        // work second.
        dao.removeAndInsertFavourites(
            listOf(fav("flat", 9, FavType.Home), fav("gym", 5, FavType.Other), fav("office", 1, FavType.Work))
        )

        val saved = repository.getFavorites(forceRefresh = false).first()

        assertEquals(listOf("flat", "office", "gym"), saved.map { it.favID })
    }
}
