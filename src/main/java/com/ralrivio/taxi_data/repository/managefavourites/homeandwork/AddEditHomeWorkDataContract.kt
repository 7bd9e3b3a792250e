/*
 * Defines the layers for adding, editing and deleting home and work favourites and for searching
 * addresses: Remote wraps network calls, Local reads stored favourites, and Repository is what
 * callers use. In the shown implementation, Repository reads home and work from Local and sends
 * every change, search and frequent-destination lookup through Remote. Saves and deletes of home
 * or work are Singles, while unfavourite, search and frequent destinations are Observables.
 */
package com.ralrivio.taxi_data.repository.managefavourites.homeandwork

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import io.reactivex.Observable
import io.reactivex.Single

internal interface AddEditHomeWorkDataContract {
    interface Remote {
        fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse>

        fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse>

        fun searchPickupAddresses(
            input: String,
            groupByTradName: String?,
            po_box_address: String?
        ): Observable<AddressListResponse>

        /**
         * Sends the entity's stored id with the request; the NewFavourite overload below sends
         * none.
         */
        fun saveFavourite(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse>

        fun saveFavourite(newFavourite: NewFavourite): Single<FavouriteListResponse>

        fun deleteHomeOrWork(favouriteEntity: FavouriteEntity): Single<GenericResponse>

        /**
         * Returns the raw response; Repository maps it to a list of AddressDomain.
         */
        fun getDestinationsFrequentlyUsed(): Observable<AddressListResponse>
    }

    /**
     * These return null when no home or work entry is stored yet.
     */
    interface Local {
        fun getHome(): FavouriteEntity?
        fun getWork(): FavouriteEntity?
    }

    /**
     * Home and work reads are synchronous and nullable, while every other method is reactive.
     */
    interface Repository {
        fun getHome(): FavouriteEntity?
        fun getWork(): FavouriteEntity?

        fun getFrequentlyUsedAddresses(): Observable<List<AddressDomain>>

        fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse>

        fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse>

        fun searchPickupAddresses(
            input: String,
            countryCode: String?,
            sessionToken: String?
        ): Observable<AddressListResponse>

        /**
         * Both overloads share one name and are selected by argument type at compile time.
         */
        fun saveHomeOrWork(newFavourite: NewFavourite): Single<FavouriteListResponse>

        fun saveHomeOrWork(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse>

        fun deleteHomeOrWork(favouriteEntity: FavouriteEntity): Single<GenericResponse>
    }
}
