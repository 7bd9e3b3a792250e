/*
 * Deletes a stored favourite from the local database by its id through the favourites DAO.
 */
package com.ralrivio.taxi_data.repository.managefavourites.others

import com.ralrivio.taxi_data.local.db.ComfortDb

class OtherFavouritesLocalData(private val db: ComfortDb) :
    OtherFavouritesDataContract.Local {

    override fun deleteFavourite(id: String) {
        db.favouritesDao().deleteFavourite(id)
    }
}
