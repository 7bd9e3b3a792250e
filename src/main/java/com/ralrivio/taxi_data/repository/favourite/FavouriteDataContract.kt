/*
 * Defines the favourites contracts: a Repository facing callers, plus Remote and Local sources
 * behind it. The Repository mixes styles, offering suspend calls wrapped in Result, RxJava
 * streams, LiveData and Flow. Remote suspend calls return bare values, and Local calls are
 * blocking reads and writes or observable streams. Home and work have dedicated lookups that may
 * return null.
 */
package com.ralrivio.taxi_data.repository.favourite

import androidx.lifecycle.LiveData
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
import io.reactivex.Single

interface FavouriteDataContract {

    interface Repository {

        suspend fun getFavourites(refreshData: Boolean): Flow<List<FavouriteEntity>>

        fun getHome(): FavouriteEntity?

        fun getWork(): FavouriteEntity?



        fun getFavouriteFromLocal(id: String): FavouriteEntity

        /**
         * Result-returning counterpart of getFavouriteFromLocal, whose return type is non-null.
         */
        fun tryGetFavouriteFromLocal(id: String): Result<FavouriteEntity>

        suspend fun removeFavourite(id: String): Result<GenericResponse>

        suspend fun saveFavourite(favouriteEntity: FavouriteEntity): Result<FavouriteListResponse>

        fun saveFavourite(addressDomain: AddressDomain): Single<List<FavouriteEntity>>

        fun fetchFavourites(recordNewHistory: Boolean):  Observable<List<FavouriteEntity>>

        /**
         * Takes an address here, while Remote.deleteFavourite takes an id string.
         */
        fun deleteFavourite(addressDomain: AddressDomain): Observable<Boolean>

        fun getJourneysLiveData(): LiveData<List<FavouriteEntity>>

        fun saveFavouritesToLocal(favouriteEntityList: List<FavouriteEntity>)

        fun getFavouritesAsLiveData(): LiveData<List<FavouriteEntity>>

        fun getFavouritesAsFlowable(): Flowable<List<FavouriteEntity>>
    }

    interface Remote {

        /**
         * Suspend variants return raw values, while the Repository's matching methods return
         * Result instead.
         */
        suspend fun fetchFavouritesSuspend(): List<FavouriteEntity>

        suspend fun removeFavourite(id: String): GenericResponse

        suspend fun saveFavourite(favouriteEntity: FavouriteEntity): FavouriteListResponse

        fun saveFavourite(addressDomain: AddressDomain): Single<List<FavouriteEntity>>

        fun fetchFavourites(): Observable<List<FavouriteEntity>>

        fun deleteFavourite(id: String): Observable<Boolean>

    }

    interface Local {

        fun getAllFavourites(): List<FavouriteEntity>

        /**
         * FavouriteLocalData implements this by excluding three reserved ids, while
         * getAllFavourites returns every stored row.
         */
        fun getActualFavourites(): List<FavouriteEntity>

        fun getHome(): FavouriteEntity?

        fun getWork(): FavouriteEntity?

        fun getFavourite(id: String): FavouriteEntity

        fun addFavourite(favouriteEntity: FavouriteEntity)

        fun deleteFavourite(id: String)

        fun getJourneysLiveData(): LiveData<List<FavouriteEntity>>

        /**
         * Replaces the stored set, and FavouriteLocalData always writes home and work slots first.
         */
        fun saveFavouritesToLocal(favouriteEntityList: List<FavouriteEntity>)

        fun getFavouritesAsLiveData(): LiveData<List<FavouriteEntity>>

        fun getFavouritesAsFlowable(): Flowable<List<FavouriteEntity>>

        fun getFavouritesFlow(): Flow<List<FavouriteEntity>>


    }
}
