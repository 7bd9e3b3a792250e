package com.ralrivio.taxi_data.repository.favourite

import androidx.test.core.app.ApplicationProvider
import com.ralrivio.taxi_data.di.provideDb
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved places stored in the app's Room database (built by the app's own provideDb) through FavouriteLocalData. */
@RunWith(RobolectricTestRunner::class)
class FavouriteLocalDataTest {
    private val db = provideDb(ApplicationProvider.getApplicationContext())
    private val local = FavouriteLocalData(db)

    @After
    fun close() = db.close()

    private fun place(id: String, destinationRef: String? = null, work: Boolean = false) = FavouriteEntity(
        id = id, name = id, pickupAddressString = "$id street", pickupAddressRefId = "ref-$id",
        pickupAddressLat = 1.3, pickupAddressLng = 103.8, destinationAddressString = null,
        destinationAddressRefId = destinationRef, destinationAddressLat = null, destinationAddressLng = null,
        pickupPoint = null, imageId = 1, order = 0, home = false, work = work,
        pickupTradeName = "", dropOffTradeName = "", customName = null,
    )

    @Test
    fun savingReplacesTheTableKeepsAHomeAndAWorkRowAndDropsJourneys() = runBlocking(Dispatchers.IO) {
        local.addFavourite(place("stale"))

        local.saveFavouritesToLocal(listOf(place("gym"), place("trip", destinationRef = "ref-dest"), place("office", work = true)))

        // no home was sent: the empty home placeholder (-1) stands in; the journey and the old row are gone
        assertEquals(setOf("-1", "office", "gym"), local.getAllFavourites().map { it.id }.toSet())
        assertEquals("office", local.getWork().id)
        assertEquals(setOf("office", "gym"), local.getActualFavourites().map { it.id }.toSet())
    }
}
