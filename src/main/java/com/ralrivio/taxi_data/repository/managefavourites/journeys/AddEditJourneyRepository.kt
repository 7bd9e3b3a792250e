/*
 * Forwards each Repository call to one of two collaborators: getFavourite goes to local and the
 * other six go to remote. Arguments pass through unchanged and nothing is added on the way, with
 * no thread switching, caching or mapping. Whatever remote emits or fails with reaches the caller
 * as it is.
 */
package com.ralrivio.taxi_data.repository.managefavourites.journeys

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

import io.reactivex.Observable

import io.reactivex.Single

/**
 * Both collaborators are taken as interfaces, so any Remote or Local implementation can be
 * supplied here.
 */
class AddEditJourneyRepository(private val remote: AddEditJourneyDataContract.Remote,
                               private val local: AddEditJourneyDataContract.Local) : AddEditJourneyDataContract.Repository {

    /**
     * As synchronous as the Local implementation behind it, with no Rx wrapping added at this
     * layer.
     */
    override fun getFavourite(id: String): FavouriteEntity = local.getFavourite(id)

    override fun searchPickupAddresses(input: String, lat: String?, lon: String?): Observable<AddressListResponse> =
            remote.searchPickupAddresses(input, lat, lon)

    override fun searchDestinationAddresses(input: String): Observable<AddressListResponse> =
            remote.searchDestinationAddresses(input)

    /**
     * With AddEditJourneyRemoteData as remote, a journey missing its destination ref comes back as
     * a failed Single rather than throwing here.
     */
    override fun saveJourney(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse> =
            remote.saveJourney(favouriteEntity)

    override fun removeJourney(favouriteEntity: FavouriteEntity): Single<GenericResponse> =
            remote.removeJourney(favouriteEntity)

    override fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse> =
            remote.favouriteAddress(addressEntity)

    override fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse> =
            remote.unfavouriteAddress(addressEntity)
}
