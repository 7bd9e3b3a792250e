/*
 * Defines the input model for saving a favorite and a helper that builds it from an existing
 * favorite. A sealed Param holds the shared fields; AddNew has no id while Update adds one, so an
 * implementation can tell creation from editing by type alone. The extension picks the variant
 * from a flag and copies the fields across, taking force from its argument.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

interface NgpSaveFavoriteUseCase {
    suspend operator fun invoke(param: Param): SaveFavouriteResult

    /**
     * Each subclass overrides every property and passes the same values to this constructor, so
     * the base and subclass views of a field always agree.
     */
    sealed class Param(
        open val favType: FavType,
        open val dispName: String?,
        open val addrRef: String,
        open val name: String,
        open val parentAddrRef: String?,
        open val force: Boolean?,
    ) {
        data class AddNew(
            override val favType: FavType,
            override val dispName: String? = null,
            override val addrRef: String,
            override val name: String,
            override val parentAddrRef: String? = null,
            override val force: Boolean? = false,
        ) : Param(favType, dispName, addrRef, name, parentAddrRef, force)

        data class Update(
            val id: String,
            override val favType: FavType,
            override val dispName: String? = null,
            override val addrRef: String,
            override val name: String,
            override val parentAddrRef: String? = null,
            override val force: Boolean? = false,
        ) : Param(favType, dispName, addrRef, name, parentAddrRef, force)
    }

    companion object {
        const val DUPLICATE_NAME_RESPONSE_CODE: Int = 6
        const val EXCEED_LIMIT_RESPONSE_CODE: Int = 4
    }
}

fun NgpFavorite.toSaveFavouriteParams(
    addNew: Boolean,
    force: Boolean?
): NgpSaveFavoriteUseCase.Param {
    // When addNew is true the result is AddNew and favID is dropped. When it is false the result
    // is Update carrying favID as id.
    return if (addNew) {
        NgpSaveFavoriteUseCase.Param.AddNew(
            favType = this.favType,
            dispName = this.displayName,
            addrRef = this.addrRef,
            name = this.name,
            parentAddrRef = this.parentAddrRef,
            force = force
        )
    } else {
        NgpSaveFavoriteUseCase.Param.Update(
            id = this.favID,
            favType = this.favType,
            dispName = this.displayName,
            addrRef = this.addrRef,
            name = this.name,
            parentAddrRef = this.parentAddrRef,
            force = force
        )
    }
}
