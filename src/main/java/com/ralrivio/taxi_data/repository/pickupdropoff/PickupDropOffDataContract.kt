/*
 * Declares three interfaces for pickup and drop-off address data: Repository for callers, Remote
 * for network-backed lookups that return RxJava Observables, and Local for on-device caches and
 * stored records. Repository's suggestion and search signatures match Remote's, and its
 * recent-address and calendar signatures match Local's, so an implementation can combine the two
 * sources behind one API. Remote returns addresses as `AddressDomain` values. Local returns
 * `AddressDomain` values for suggestions and recent addresses, but storage entities for favourites
 * and calendar events.
 */
package com.ralrivio.taxi_data.repository.pickupdropoff

import androidx.lifecycle.LiveData
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import io.reactivex.Observable
import java.util.UUID
import io.reactivex.Completable

interface PickupDropOffDataContract {
    interface Repository{
        /**
         * Returns a Completable rather than data, so results must be read afterwards through the
         * suggestion getters, which take the same lat/lng pair.
         */
        fun refreshSuggestions(lat: String?, lng: String?): Completable

        fun getDestinationSuggestions(lat: String?, lng: String?) : Observable<List<AddressDomain>>

        fun getPickupSuggestions(lat: String?, lng: String?) : Observable<List<AddressDomain>>

        suspend fun addRecentAddress(domain: AddressDomain)

        suspend fun getRecentAddresses() : List<AddressDomain>

        suspend fun clearRecentAddresses()

        /**
         * The default `sessionToken` is a fresh random UUID on every call that omits it, so two
         * searches share a session only if the caller passes the same token to both.
         */
        fun searchDestinationAddresses(
            query: String,
            sessionToken: String = UUID.randomUUID().toString()
        ): Observable<List<AddressDomain>>

        fun searchPickupAddresses(
            query: String,
            lat: String?,
            lng: String?,
            sessionToken: String = UUID.randomUUID().toString()
        ): Observable<List<AddressDomain>>

        fun getFrequentlyUsedAddresses(): Observable<List<AddressDomain>>

        /**
         * The times are raw `Long` values. Here the result is `AddressDomain`, while
         * `Local.getUpcomingCalendarEvents` returns `CalendarEventEntity`, so an implementation
         * must convert between the two.
         */
        suspend fun getUpcomingCalendarEvents(startTime: Long, endTime: Long): List<AddressDomain>
    }

    interface Remote {
        fun fetchDestinationSuggestions(lat: String?, lng: String?) : Observable<List<AddressDomain>>

        fun fetchPickupSuggestions(lat: String?, lng: String?) : Observable<List<AddressDomain>>

        /**
         * Unlike Repository, Remote gives no default token, so every caller must supply the
         * session token explicitly.
         */
        fun searchDestinationAddresses(
            query: String,
            sessionToken: String
        ): Observable<List<AddressDomain>>

        fun searchPickupAddresses(
            query: String,
            lat: String?,
            lng: String?,
            sessionToken: String
        ): Observable<List<AddressDomain>>

        fun getDestinationsFrequentlyUsed(): Observable<List<AddressDomain>>
    }

    interface Local {
        /**
         * Suggestion getters and setters take the coordinates as nullable strings, and those
         * strings act as the key for the cached list.
         */
        fun getPickupSuggestions(lat: String?, lng: String?) : List<AddressDomain>

        fun setPickupSuggestions(lat: String?, lng: String?, suggestions: List<AddressDomain>)

        fun getDestSuggestions(lat: String?, lng: String?) : List<AddressDomain>

        fun setDestSuggestions(lat: String?, lng: String?, suggestions: List<AddressDomain>)

        suspend fun addRecentAddress(domain: AddressDomain)

        suspend fun getRecentAddresses() : List<AddressDomain>

        suspend fun clearRecentAddresses()

        fun getFavourites(): List<FavouriteEntity>

        fun getFavouritesLiveData(): LiveData<List<FavouriteEntity>>

        fun deleteFavourite(id: String)

        /**
         * Takes a whole list, in contrast to `deleteFavourite`, which removes one entry by id.
         */
        fun replaceFavourites(favouriteList: List<FavouriteEntity>)

        suspend fun getUpcomingCalendarEvents(startTime: Long, endTime: Long): List<CalendarEventEntity>
    }
}
