/*
 * Exercises FavouriteLocalData on the database built by the app's provideDb, and
 * GetSortedSavedPlacesUseCase over a repository whose remote side fails the test on any call. The
 * first test shows saving replaces the table, inserts a home placeholder, keeps work rows and
 * drops places with a destination. The second checks the sort order home, work, others, then the
 * add-place entry.
 */
package com.ralrivio.taxi_data.repository.favourite

import androidx.test.core.app.ApplicationProvider
import com.ralrivio.taxi_data.di.provideDb
import com.ralrivio.core.util.result.Result
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.usecase.ridelanding.GetSortedSavedPlacesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** Saved places stored in the app's Room database (built by the app's own provideDb) through FavouriteLocalData, and listed by the ride landing's use case. */
@RunWith(RobolectricTestRunner::class)
class FavouriteLocalDataTest {
    /**
     * Built with the app's own provider, so the rows are those the app's schema and settings
     * produce.
     */
    private val db = provideDb(ApplicationProvider.getApplicationContext())
    private val local = FavouriteLocalData(db)

    @After
    fun close() = db.close()

    /**
     * A place becomes a journey by getting a destination reference.
     */
    private fun place(id: String, destinationRef: String? = null, work: Boolean = false, home: Boolean = false) = FavouriteEntity(
        id = id, name = id, pickupAddressString = "$id street", pickupAddressRefId = "ref-$id",
        pickupAddressLat = 1.3, pickupAddressLng = 103.8, destinationAddressString = null,
        destinationAddressRefId = destinationRef, destinationAddressLat = null, destinationAddressLng = null,
        pickupPoint = null, imageId = 1, order = 0, home = home, work = work,
        pickupTradeName = "", dropOffTradeName = "", customName = null,
    )

    @Test
    fun savingReplacesTheTableKeepsAHomeAndAWorkRowAndDropsJourneys() = runBlocking(Dispatchers.IO) {
        // Stored before saving so the test can show the save clears rows it was not given.
        local.addFavourite(place("stale"))

        // Only gym, office and the journey trip are sent; no home and no stale row.
        local.saveFavouritesToLocal(listOf(place("gym"), place("trip", destinationRef = "ref-dest"), place("office", work = true)))

        // no home was sent: the empty home placeholder (-1) stands in; the journey and the old row are gone
        assertEquals(setOf("-1", "office", "gym"), local.getAllFavourites().map { it.id }.toSet())
        assertEquals("office", local.getWork()?.id)
        assertEquals(setOf("office", "gym"), local.getActualFavourites().map { it.id }.toSet())
    }

    @Test
    fun sortedSavedPlacesPutHomeThenWorkFirstAndEndWithTheAddPlaceEntry() = runBlocking(Dispatchers.IO) {
        local.saveFavouritesToLocal(listOf(place("gym"), place("office", work = true), place("house", home = true)))
        // places are stored, so the repository does not go to the server
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FavouriteDataContract.Remote::class.java)) { _, m, _ ->
            throw AssertionError("remote called: ${m.name}")
        } as FavouriteDataContract.Remote
        val useCase = GetSortedSavedPlacesUseCase(FavouriteRepositoryImpl(local, remote), Dispatchers.IO)

        val places = useCase(GetSortedSavedPlacesUseCase.Param(includeAddPlace = true, forceUpdate = false))

        // The add-place entry with id -3 comes last, after house (home), office (work) and gym.
        assertEquals(listOf("house", "office", "gym", "-3"), (places as Result.Success).data.first().map { it.id })
    }
}
