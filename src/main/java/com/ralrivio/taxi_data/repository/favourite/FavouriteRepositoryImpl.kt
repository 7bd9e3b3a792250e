/*
 * Serves favourite addresses by combining a local store with a remote service. Plain getters read
 * straight from local, while fetches call remote and save the result locally before or as it is
 * returned. The Rx delete and save change local data only after remote reports success. The
 * suspend save and remove just wrap remote results in Result and leave local data untouched.
 */
package com.ralrivio.taxi_data.repository.favourite

import androidx.lifecycle.LiveData
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.FavouriteMapper
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

class FavouriteRepositoryImpl constructor(
    private val local: FavouriteDataContract.Local,
    private val remote: FavouriteDataContract.Remote,
) : FavouriteDataContract.Repository {

    //region getter
    override fun getJourneysLiveData(): LiveData<List<FavouriteEntity>> = local.getJourneysLiveData()

    override fun getFavouritesAsLiveData(): LiveData<List<FavouriteEntity>> = local.getFavouritesAsLiveData()

    override fun getFavouritesAsFlowable(): Flowable<List<FavouriteEntity>> = local.getFavouritesAsFlowable()

    override fun getHome(): FavouriteEntity? = local.getHome()

    override fun getWork(): FavouriteEntity? = local.getWork()
    //endregion

    override suspend fun getFavourites(fetchFromRemote: Boolean) : Flow<List<FavouriteEntity>> {
        // Remote is called when forced or when local holds no actual favourites; the fetch
        // completes before the local flow is returned, so that flow reflects the saved data.
        if (fetchFromRemote || local.getActualFavourites().isEmpty()) {
            fetchThenSaveFavourites()
        }
        return local.getFavouritesFlow()
    }


    override fun fetchFavourites(fetchFromRemote: Boolean) : Observable<List<FavouriteEntity>> {
        if (fetchFromRemote) {
            return fetchFavourites()
        } else {
            // Emptiness is judged by getActualFavourites, but the single emitted list comes from
            // getAllFavourites.
            if (local.getActualFavourites().isNotEmpty()) {
                return Observable.just(local.getAllFavourites())
            }
            return fetchFavourites()
        }
    }

    override fun saveFavouritesToLocal(favouriteEntityList: List<FavouriteEntity>) {
        return local.saveFavouritesToLocal(favouriteEntityList)
    }

    override fun getFavouriteFromLocal(id: String): FavouriteEntity {
        return local.getFavourite(id)
    }

    override fun tryGetFavouriteFromLocal(id: String): Result<FavouriteEntity> {
        return runCatching {
            // The inner return exits the function with success; if local.getFavourite throws,
            // runCatching yields a failure Result that is returned instead.
            return Result.success(local.getFavourite(id))
        }
    }

    override fun deleteFavourite(addressEntity: AddressDomain): Observable<Boolean> {
        return remote.deleteFavourite(addressEntity.favouriteId)
            .doOnNext {
                // The entity is read before deletion so its home and work flags remain available,
                // and an empty home or work placeholder is then re-added.
                if (it) {
                    val favourite: FavouriteEntity = local.getFavourite(addressEntity.favouriteId)
                    local.deleteFavourite(addressEntity.favouriteId)
                    if (favourite.home) local.addFavourite(FavouriteMapper.initializeEmptyHomeFavourite())
                    if (favourite.work) local.addFavourite(FavouriteMapper.initializeEmptyWorkFavourite())
                }
            }
    }

    override fun saveFavourite(addressDomain: AddressDomain): Single<List<FavouriteEntity>> {
        return remote.saveFavourite(addressDomain)
            .doOnSuccess {
                // Only the first element of a non-empty response is stored locally, while the
                // Single still emits the whole list.
                if (!it.isNullOrEmpty()) {
                    local.addFavourite(it[0])
                }
            }
    }

    override suspend fun saveFavourite(favouriteEntity: FavouriteEntity): Result<FavouriteListResponse> {
        return runCatching {
            // Any exception from remote becomes Result.failure.
            Result.success(remote.saveFavourite(favouriteEntity))
        }.getOrElse { e -> Result.failure(e) }
    }

    override suspend fun removeFavourite(address: String): Result<GenericResponse> {
        return runCatching {
            Result.success(remote.removeFavourite(address))
        }.getOrElse { e -> Result.failure(e) }
    }

    private suspend fun fetchThenSaveFavourites() {
        // If the remote call throws, nothing is saved and the exception reaches getFavourites.
        val findings = remote.fetchFavouritesSuspend()
        local.saveFavouritesToLocal(findings)
    }

    private fun fetchFavourites() : Observable<List<FavouriteEntity>> {
        return remote.fetchFavourites()
            .doOnNext { if (it != null) saveFavouritesToLocal(it) }
    }
}
