/*
 * Declares the data contract for adding and editing favourite journeys: Repository is what callers
 * use, Remote covers network address search plus favourite saves and deletes, and Local covers a
 * stored favourite lookup. Repository's seven methods are Remote's six plus Local's one, so an
 * implementation can route each call to exactly one side. Address searches return Observable
 * streams, while journey and address saves and journey removal return Single.
 */
package com.ralrivio.taxi_data.repository.managefavourites.journeys

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

import io.reactivex.Observable

import io.reactivex.Single

interface AddEditJourneyDataContract {

    interface Repository {

        /**
         * Returns the entity directly rather than through Rx, so callers get it synchronously on
         * their own thread.
         */
        fun getFavourite(id: String): FavouriteEntity

        /**
         * Only pickup search takes a location, as nullable strings; destination search takes the
         * input text alone.
         */
        fun searchPickupAddresses(input: String, lat: String?, lon: String?): Observable<AddressListResponse>

        fun searchDestinationAddresses(input: String): Observable<AddressListResponse>

        fun saveJourney(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse>

        fun removeJourney(favouriteEntity: FavouriteEntity): Single<GenericResponse>

        fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse>

        /**
         * Unlike the other save and remove calls, this returns Observable rather than Single.
         */
        fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse>
    }

    interface Remote {

        fun searchPickupAddresses(input: String, lat: String?, lon: String?): Observable<AddressListResponse>

        fun searchDestinationAddresses(input: String): Observable<AddressListResponse>

        fun saveJourney(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse>

        fun removeJourney(favouriteEntity: FavouriteEntity): Single<GenericResponse>

        fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse>

        fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse>
    }

    interface Local {

        fun getFavourite(id: String): FavouriteEntity
    }
}
