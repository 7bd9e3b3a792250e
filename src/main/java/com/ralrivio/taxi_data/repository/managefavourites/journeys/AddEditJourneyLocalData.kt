/*
 * Reads one favourite by id from the ComfortDb favourites DAO on the calling thread, with no
 * mapping or caching.
 */
package com.ralrivio.taxi_data.repository.managefavourites.journeys

import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

class AddEditJourneyLocalData(private val comfortDb: ComfortDb) : AddEditJourneyDataContract.Local {

    override fun getFavourite(id: String): FavouriteEntity = comfortDb.favouritesDao().getFavourite(id)
}
