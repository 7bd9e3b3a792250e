/*
 * Declares the three layers used to manage favourite addresses: a local store that can only delete
 * by id, a remote source whose calls each return an RxJava Single, and a repository. The
 * repository offers the same four calls as the remote, so an implementation can wrap the remote
 * Singles and use the local store on the side.
 */
package com.ralrivio.taxi_data.repository.managefavourites.others

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import io.reactivex.Single

interface OtherFavouritesDataContract {
    interface Local {
        fun deleteFavourite(id: String)
    }

    interface Remote {
        fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse>
        fun fetchFavourites(): Single<FavouriteListResponse>
        fun searchAddress(input: String): Single<AddressListResponse>
        fun unfavouriteAddress(addressEntity: AddressDomain): Single<GenericResponse>
    }

    /**
     * The signatures match Remote one for one, so an implementation may pass a call straight
     * through or post-process its Single before callers see the result.
     */
    interface Repository {
        fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse>
        fun fetchFavourites(): Single<FavouriteListResponse>
        fun searchAddress(input: String): Single<AddressListResponse>
        fun unfavouriteAddress(addressEntity: AddressDomain): Single<GenericResponse>
    }
}
