/*
 * Keeps favourites in a local DAO in step with a remote favourites service and hands them out as
 * flows of domain objects. The remote call always comes first, and only a zero response code leads
 * to local writes. Reads then go through getFavoritesFromLocal, which reorders each emission so
 * that Home and Work lead. Suspending work runs on the injected dispatcher, except
 * firstFavouriteByName, which runs on the caller's context.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.ngp.car_ride_data.data_source.local.dao.FavoriteDao
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavoriteEntity
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.isHome
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.isWork
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.NgpFavoriteService
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.mapper.asEmptyHomeFavorite
import com.ralrivio.ngp.car_ride_data.mapper.asEmptyWorkFavorite
import com.ralrivio.ngp.car_ride_data.mapper.mapToDefaultFavorite
import com.ralrivio.ngp.car_ride_data.mapper.toEntity
import com.ralrivio.ngp.car_ride_data.mapper.toListEntity
import com.ralrivio.ngp.car_ride_data.mapper.toDomain
import com.ralrivio.ngp.car_ride_data.mapper.toRequest
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveFavouriteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

class NgpFavoritesRepositoryImpl(
    private val service: NgpFavoriteService,
    private val dao: FavoriteDao,
    private val dispatcher: CoroutineDispatcher
) : NgpFavoritesRepository {

    /**
     * Returns a copy that starts with Home and then Work, using the asEmpty placeholders when a
     * type is missing. For example, [A, Work, Home] becomes [A] after the removals, then [Home,
     * A], then [Home, Work, A]. Only the first entry of each type is moved.
     */
    private fun swapHomeAndWorkToBeginning(favorites: List<FavoriteEntity>): MutableList<FavoriteEntity> {
        val favs = favorites.toMutableList()
        val noHomeFavorite = favs.find { it.favType == FavType.Home }
            ?: asEmptyHomeFavorite()
        val noWorkFavorite = favs.find { it.favType == FavType.Work }
            ?: asEmptyWorkFavorite()

        // The entries are moved unless both of the first two slots already hold their
        // expected entries.
        if (favs.getOrNull(0) != noHomeFavorite || favs.getOrNull(1) != noWorkFavorite) {
            // Removing a placeholder that was never in the list does nothing, so the list just
            // gains the two inserted entries.
            favs.remove(noHomeFavorite)
            favs.remove(noWorkFavorite)
            favs.add(0, noHomeFavorite)
            favs.add(1, noWorkFavorite)
        }
        return favs
    }


    /**
     * Returns a flow, not a snapshot: each list the DAO emits is reordered and mapped, so callers
     * also see later local writes.
     */
    private fun getFavoritesFromLocal() =
        dao.getFavorites().map {
            swapHomeAndWorkToBeginning(it).map { entity ->
                entity.toDomain()
            }
        }

    /**
     * Without forceRefresh, only the local flow is returned and the service is not called.
     */
    override suspend fun getFavorites(forceRefresh: Boolean) =
        withContext(dispatcher) {

            if (!forceRefresh) {
                return@withContext getFavoritesFromLocal()
            }

            val favs = service.getFavorites()
            var home: FavoriteEntity? = null
            var work: FavoriteEntity? = null

            val favorites = mutableListOf<FavoriteEntity>()
            // When the server sends several Home or Work entries, each later one overwrites the
            // earlier one, so at most one of each is kept.
            favs.toListEntity().forEach { fav ->
                when (fav.favType) {
                    FavType.Home -> {
                        home = fav
                    }

                    FavType.Work -> {
                        work = fav
                    }

                    else -> {
                        favorites.add(fav)
                    }
                }
            }
            // Work is inserted at 0 before Home, so the stored order ends as Home, Work, then the
            // rest in server order.
            work?.let { favorites.add(0, it) }
            home?.let { favorites.add(0, it) }

            // The whole local set is replaced by the server list before the flow is returned.
            dao.removeAndInsertFavourites(favorites)

            getFavoritesFromLocal()
        }

    override suspend fun firstFavouriteByName(displayName: String): NgpFavorite? {
        return dao.firstFavouriteByName(displayName)?.toDomain()
    }

    override suspend fun saveFavourite(param: NgpSaveFavoriteUseCase.Param): SaveFavouriteResult =
        withContext(dispatcher) {
            val req = param.toRequest()
            val favResponse = service.saveFavorite(req, param.force)

            // A null responseCode skips this block and reaches the OtherError at the end, the same
            // as a non-zero code.
            favResponse.responseCode?.let { returnCode ->
                return@withContext when (returnCode) {
                    // response code 0 means success
                    0 -> {
                        when (param) {
                            is NgpSaveFavoriteUseCase.Param.AddNew -> {
                                dao.insertFavorite(favResponse.toEntity())
                            }

                            is NgpSaveFavoriteUseCase.Param.Update -> {
                                // Update replaces the stored row with the server's version, while
                                // AddNew only inserts.
                                dao.removeAndInsert(favResponse.toEntity())
                            }
                        }

                        SaveFavouriteResult.Success(getFavoritesFromLocal())
                    }

                    else -> {
                        SaveFavouriteResult.OtherError(favResponse.message ?: "")
                    }
                }
            }

            SaveFavouriteResult.OtherError(favResponse.message ?: "")
        }

    override suspend fun getHomeOrWork(isHome: Boolean) =
        withContext(dispatcher) {
            val favType = if (isHome) FavType.Home else FavType.Work
            dao.firstFavouriteByType(favType)?.toDomain()
        }

    override suspend fun removeFavorite(favId: String) {
        withContext(dispatcher) {
            // favId must be numeric; otherwise toInt throws NumberFormatException before any
            // request is sent.
            val favResponse = service.removeFavoriteBy(favId.toInt())
            when (favResponse.responseCode) {
                // response code 0 means success
                0 -> {
                    val fav = dao.getFavorite(favId)

                    // When the favourite isn't stored locally, the server deletion stands and
                    // nothing changes locally.
                    fav?.let {
                        // home and work are replaced by their default placeholder instead of being dropped
                        var new: FavoriteEntity? = null
                        if (fav.isHome() || fav.isWork()) {
                            new = fav.mapToDefaultFavorite()
                        }
                        dao.removeAndInsert(fav, new)
                    }
                }
                else -> {
                    // Any non-zero code comes out as an exception, and the local copy is left
                    // untouched.
                    throw Exception(favResponse.message)
                }
            }
        }
    }
}
