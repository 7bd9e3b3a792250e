/*
 * Turns the repository's favourites stream into a stream of ordered lists, with each emission
 * sorted by descending order before Home and Work are moved to the front. mapLatest drops an
 * unfinished sort when a newer emission arrives, and flowOn runs the repository flow and the
 * sorting on the given dispatcher.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.initializeEmptyHomeFavourite
import com.ralrivio.ngp.car_ride_data.domain.initializeEmptyJourneyFavourite
import com.ralrivio.ngp.car_ride_data.domain.initializeEmptyWorkFavourite
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import java.util.concurrent.CancellationException

class NgpGetFavouritesUseCaseImpl(
        private val repo: NgpFavoritesRepository,
        private val dispatcher: CoroutineDispatcher
) : NgpGetFavouritesUseCase {
    override suspend fun invoke(
            includeAddPlace: Boolean,
            forceRefresh: Boolean
    ): Result<Flow<List<NgpFavorite>>> {
        return try {
            val items =
                    repo.getFavorites(forceRefresh)
                            .mapLatest { entities ->
                                sortSavedPlaces(
                                        includeAddPlace,
                                        entities.sortedByDescending { it.order }
                                )
                            }
                            .flowOn(dispatcher)
            Result.Success(items)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Result.Error(t)
        }
    }

    /**
     * Example: sorted entities [A, Home, Work], where Home's and Work's ids aren't the compared
     * ones, become [Home, A, Work] after the Home step and [Home, Work, A] after the Work step;
     * other entries keep their relative order.
     */
    private fun sortSavedPlaces(
            includeAddPlace: Boolean,
            favouriteEntities: List<NgpFavorite>
    ): List<NgpFavorite> {
        val nearestSavedPlaces = favouriteEntities.toMutableList()

        // Only the first match of each kind is used; when none matches, the matching
        // initializeEmpty function supplies one instead.
        val favHome = favouriteEntities.firstOrNull { it.isHome } ?: initializeEmptyHomeFavourite()
        val favWork = favouriteEntities.firstOrNull { it.isWork } ?: initializeEmptyWorkFavourite()
        val favJourney =
                favouriteEntities.firstOrNull { it.favID == "-3" } ?: initializeEmptyJourneyFavourite()

        nearestSavedPlaces.remove(favHome)
        // With id "-1", Home is appended last only when includeAddPlace is true and is otherwise
        // dropped; any other id puts it at index 0.
        if (favHome.favID == "-1") {
            if (includeAddPlace) {
                nearestSavedPlaces.add(favHome)
            }
        } else {
            nearestSavedPlaces.add(0, favHome)
        }

        nearestSavedPlaces.remove(favWork)
        if (favWork.favID == "-2") {
            if (includeAddPlace) {
                nearestSavedPlaces.add(favWork)
            }
        } else {
            // Work goes to index 0 when Home's id is "-1", since Home then sits at the end or is
            // absent; otherwise it goes right after Home at index 1.
            nearestSavedPlaces.add(if (favHome.favID == "-1") 0 else 1, favWork)
        }

        // The journey entry moves only when its id is "-3": it is removed, and appended last just
        // when includeAddPlace is true.
        nearestSavedPlaces.also {
            if (favJourney.favID == "-3") {
                it.remove(favJourney)
                if (includeAddPlace) it.add(favJourney)
            }
        }
        return nearestSavedPlaces
    }
}
