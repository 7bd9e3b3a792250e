/*
 * Wraps the remote source so that fetched favourites exclude home, work and journey entries, and
 * so that a remote removal is mirrored in the local database. Saving and searching pass straight
 * through to the remote. Fetching filters the returned list, and removing deletes the local copy
 * after the remote call.
 */
package com.ralrivio.taxi_data.repository.managefavourites.others

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.api.response.FavouriteResponse
import com.ralrivio.taxi_data.api.response.isAJourney
import io.reactivex.Single

class OtherFavouritesRepository(
    private val remote: OtherFavouritesDataContract.Remote,
    private val local: OtherFavouritesDataContract.Local
) : OtherFavouritesDataContract.Repository {

    override fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse> {
        return remote.favouriteAddress(addressEntity)
    }

    override fun fetchFavourites(): Single<FavouriteListResponse> {
        return remote.fetchFavourites()
            .flatMap {
                // Only a response with code 0 is filtered; any other code is returned untouched,
                // list included.
                if (it.responseCode == 0) {
                    val mappedList = mutableListOf<FavouriteResponse>()
                    // For example, a list of home, work and a shop comes back holding only the
                    // shop, with the rest of the response copied as is.
                    it.list.forEach { elt ->
                        if (!elt.isHome && !elt.isWork && !elt.isAJourney()) {
                            mappedList.add(elt)
                        }
                    }
                    Single.just(
                        it.copy(
                            list = mappedList
                        )
                    )
                } else {
                    Single.just(it)
                }
            }
    }

    override fun searchAddress(input: String): Single<AddressListResponse> {
        return remote.searchAddress(input)
    }

    override fun unfavouriteAddress(addressEntity: AddressDomain): Single<GenericResponse> {
        return remote.unfavouriteAddress(addressEntity)
            .map {
                if (it.responseCode == 0) {
                    // This runs only after the remote returns code 0, so a remote error or any
                    // other code leaves the local row in place. If the delete throws, the Single
                    // fails even though the remote removal already happened.
                    local.deleteFavourite(addressEntity.favouriteId)
                }
                it
            }
    }
}
