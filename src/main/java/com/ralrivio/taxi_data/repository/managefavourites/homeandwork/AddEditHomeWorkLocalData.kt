/*
 * Implements the Local contract by reading home and work favourites straight from ComfortDb's
 * favourites DAO, passing its nullable result through unchanged.
 */
package com.ralrivio.taxi_data.repository.managefavourites.homeandwork

import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

internal class AddEditHomeWorkLocalData(private val comfortDb: ComfortDb) :
    AddEditHomeWorkDataContract.Local {
    override fun getHome(): FavouriteEntity? {
        return comfortDb.favouritesDao().getHome()
    }

    override fun getWork(): FavouriteEntity? {
        return comfortDb.favouritesDao().getWork()
    }
}
