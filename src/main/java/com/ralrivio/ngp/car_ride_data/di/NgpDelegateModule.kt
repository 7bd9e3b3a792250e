/*
 * Registers the favourites delegate as a singleton bound to FavouriteDelegate, built from the get,
 * remove and save favourite use cases resolved from other loaded modules.
 */
package com.ralrivio.ngp.car_ride_data.di

import com.ralrivio.ngp.car_ride_data.use_case.favourite.FavouriteDelegate
import com.ralrivio.ngp.car_ride_data.use_case.favourite.FavouriteDelegateImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

val delegateModule = module {
    single {
        // Koin creates this lazily on first request, so a missing use-case definition fails then
        // rather than at startup.
        FavouriteDelegateImpl(get<NgpGetFavouritesUseCase>(), get<NgpRemoveFavoriteUseCase>(), get<NgpSaveFavoriteUseCase>())
    } bind FavouriteDelegate::class
}
