/*
 * Turns the repository's stream of saved places into an ordered list for display. execute maps
 * each emission of getFavourites, passing forceUpdate as refreshData. It sorts each list by
 * descending order and then hands it to sortSavedPlaces. sortSavedPlaces moves the home entry to
 * the front and the work entry after it. Entries with the ids "-1", "-2" and "-3" are placed at
 * the end, and only when includeAddPlace is set.
 */
package com.ralrivio.taxi_data.usecase.ridelanding

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.FavouriteMapper
import com.ralrivio.taxi_data.repository.favourite.FavouriteDataContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSortedSavedPlacesUseCase(
    private val favouriteRepository: FavouriteDataContract.Repository,
    dispatcher: CoroutineDispatcher
) : CoroutineUseCase<GetSortedSavedPlacesUseCase.Param, Flow<List<FavouriteEntity>>>(
    dispatcher
) {

    companion object {
        /**
         * Cap on entries that are neither home nor work; the "-3" entry is appended only while
         * fewer than this many are present.
         */
        const val MaximumSavedPlaceCount = 15
    }

    override suspend fun execute(param: Param) =
            favouriteRepository.getFavourites(refreshData = param.forceUpdate)
                    .map { list ->
                        return@map sortSavedPlaces(
                            includeAddPlace = param.includeAddPlace,
                            favouriteEntities = list.sortedByDescending { it.order }
                        )
                    }

    fun sortSavedPlaces(
        includeAddPlace: Boolean,
        favouriteEntities: List<FavouriteEntity>
    ): List<FavouriteEntity> {
        // A copy is edited so the input list stays untouched, and the lookups below search the
        // input, not the copy.
        val sortedFavouriteList = favouriteEntities.toMutableList()
        val homeFavouriteEntity =
                favouriteEntities.firstOrNull { it.home } ?: FavouriteMapper.initializeEmptyHomeFavourite()
        val workFavouriteEntity =
                favouriteEntities.firstOrNull { it.work } ?: FavouriteMapper.initializeEmptyWorkFavourite()
        val addPlaceFavouriteEntity =
                favouriteEntities.firstOrNull { it.id == "-3" }
                        ?: FavouriteMapper.initializeEmptyJourneyFavourite()
        // if home favourite exists, set the home favourite as the first item of the list
        with(sortedFavouriteList) {
            remove(homeFavouriteEntity)
            if (homeFavouriteEntity.id == "-1") {
                if (includeAddPlace) {
                    this.add(homeFavouriteEntity)
                }
            } else {
                this.add(0, homeFavouriteEntity)
            }

            // if work favourite exists, set the work favourite on the second item of the list
            remove(workFavouriteEntity)
            if (workFavouriteEntity.id == "-2") {
                if (includeAddPlace) {
                    this.add(workFavouriteEntity)
                }
            } else {
                // Work goes to index 0 when home was not put at the front, otherwise to index 1
                // right after home; for example [H, A, B] with work W becomes [H, W, A, B].
                val index = if (homeFavouriteEntity.id == "-1") 0 else 1
                this.add(index, workFavouriteEntity)
            }

            if (addPlaceFavouriteEntity.id == "-3") {
                remove(addPlaceFavouriteEntity)
                if (includeAddPlace) {
                    // Counts every entry without the home or work flag, so with 15 such entries no
                    // "-3" entry is added.
                    val placeCount = this.count { !it.home && !it.work }
                    if (placeCount < MaximumSavedPlaceCount) {
                        this.add(addPlaceFavouriteEntity)
                    }
                }
            }
        }

        return sortedFavouriteList
    }

    class Param(val includeAddPlace: Boolean, val forceUpdate: Boolean)
}
