package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

/**
 * Builds save params from a favourite; force is passed through unchanged, null included.
 */
fun NgpFavorite.toSaveFavouriteParams(
    addNew: Boolean,
    force: Boolean?
): NgpSaveFavoriteUseCase.Param {
    // AddNew carries no id; Update also sends favID as favoriteId.
    return if (addNew) {
        NgpSaveFavoriteUseCase.Param.AddNew(
            favType = this.favType,
            displayName = this.displayName,
            addrRef = this.addrRef,
            name = this.name,
            parentAddrRef = this.parentAddrRef,
            force = force
        )
    } else {
        NgpSaveFavoriteUseCase.Param.Update(
            favoriteId = this.favID,
            favType = this.favType,
            displayName = this.displayName,
            addrRef = this.addrRef,
            name = this.name,
            parentAddrRef = this.parentAddrRef,
            force = force
        )
    }
}
