/*
 * Implements local favourites storage over the ComfortDb favourites DAO, mostly delegating each
 * call directly. The one method with its own logic, saveFavouritesToLocal, normalises a fetched
 * list before replacing everything stored.
 */
package com.ralrivio.taxi_data.repository.favourite

import androidx.lifecycle.LiveData
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.FavouriteMapper
import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.asFlowable

class FavouriteLocalData(private val db: ComfortDb) : FavouriteDataContract.Local {

    override fun getAllFavourites(): List<FavouriteEntity> {
        return db.favouritesDao().getFavourites()
    }

    override fun getActualFavourites(): List<FavouriteEntity> {
        // Rows with these three reserved ids are left out, whereas getAllFavourites includes them.
        return db.favouritesDao().getFavouritesOtherThan("-1", "-2", "-3")
    }

    override fun getHome(): FavouriteEntity? = db.favouritesDao().getHome()

    override fun getWork(): FavouriteEntity?  = db.favouritesDao().getWork()


    override fun getFavourite(id: String): FavouriteEntity {
        return db.favouritesDao().getFavourite(id)
    }

    override fun addFavourite(favouriteEntity: FavouriteEntity) {
        db.favouritesDao().insertFavourites(favouriteEntity)
    }

    override fun deleteFavourite(id: String) {
        db.favouritesDao().deleteFavourite(id)
    }

    override fun getJourneysLiveData(): LiveData<List<FavouriteEntity>> {
        return db.favouritesDao().getJourneysLiveData()
    }

    override fun saveFavouritesToLocal(favouriteEntityList: List<FavouriteEntity>) {
        // Placeholders guarantee a home and a work row are stored even when the input has neither.
        // If several entries are flagged home (or work), the last one wins.
        var homeFav = FavouriteMapper.initializeEmptyHomeFavourite()
        var workFav = FavouriteMapper.initializeEmptyWorkFavourite()
        val filterFavList = mutableListOf<FavouriteEntity>()
        favouriteEntityList.forEach { favouriteEntity ->
            if (favouriteEntity.home) {
                homeFav = favouriteEntity
            } else if (favouriteEntity.work) {
                workFav = favouriteEntity
            } else if (favouriteEntity.pickupAddressRefId.isNotEmpty() && favouriteEntity.destinationAddressRefId?.isNotEmpty() == true) {
                // skip journey
            } else {
                filterFavList.add(favouriteEntity)
            }
        }
        // Example: input [home A, journey J, plain P] is stored as [A, empty work placeholder, P].
        val listOfFavourites = arrayListOf<FavouriteEntity>()
        listOfFavourites.add(homeFav)
        listOfFavourites.add(workFav)
        listOfFavourites.addAll(filterFavList)
        // replace all stored favourites with the new list
        db.favouritesDao().deleteFavourites()
        db.favouritesDao().insertFavourites(*listOfFavourites.toTypedArray())
    }

    override fun getFavouritesAsLiveData(): LiveData<List<FavouriteEntity>> {
        return db.favouritesDao().getFavouritesLiveData()
    }

    override fun getFavouritesAsFlowable(): Flowable<List<FavouriteEntity>> {
        // Bridges the DAO's coroutine Flow to an RxJava Flowable through kotlinx-coroutines-rx2.
        return db.favouritesDao().getFavouritesFlow().asFlowable()
    }

    override fun getFavouritesFlow(): Flow<List<FavouriteEntity>> {
        return db.favouritesDao().getFavouritesFlow()
    }
}
