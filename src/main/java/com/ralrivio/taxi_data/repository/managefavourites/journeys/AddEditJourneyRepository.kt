package com.ralrivio.taxi_data.repository.managefavourites.journeys

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity

import io.reactivex.Observable as a

import io.reactivex.Single as jza

/**
 * getFavourite goes to Local. Every other call is forwarded to Remote unchanged, with no caching,
 * mapping or error handling added here.
 */
class AddEditJourneyRepository(private val remote: AddEditJourneyDataContract.Remote,
                               private val local: AddEditJourneyDataContract.Local) : AddEditJourneyDataContract.Repository {

    override fun getFavourite(id: String): FavouriteEntity = local.getFavourite(id)

    override fun searchPickupAddresses(input: String, lat: String?, lon: String?): a<AddressListResponse> =
            remote.searchPickupAddresses(input, lat, lon)

    override fun searchDestinationAddresses(input: String): a<AddressListResponse> =
            remote.searchDestinationAddresses(input)

    /**
     * With AddEditJourneyRemoteData as remote, a journey missing its destination ref comes back as
     * a failed jza rather than throwing here.
     */
    override fun saveJourney(favouriteEntity: FavouriteEntity): jza<FavouriteListResponse> =
            remote.saveJourney(favouriteEntity)

    override fun removeJourney(favouriteEntity: FavouriteEntity): jza<GenericResponse> =
            remote.removeJourney(favouriteEntity)

    override fun favouriteAddress(addressEntity: AddressDomain): jza<FavouriteListResponse> =
            remote.favouriteAddress(addressEntity)

    override fun unfavouriteAddress(addressEntity: AddressDomain): a<GenericResponse> =
            remote.unfavouriteAddress(addressEntity)
}
