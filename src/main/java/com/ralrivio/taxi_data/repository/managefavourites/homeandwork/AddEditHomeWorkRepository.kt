/*
 * Implements the Repository contract by delegating home and work reads to Local and all network
 * calls to Remote. Only getFrequentlyUsedAddresses adds logic, turning the raw response into
 * domain addresses; every other method returns the lower layer's result unchanged, so errors
 * surface exactly as Remote emits them.
 */
package com.ralrivio.taxi_data.repository.managefavourites.homeandwork

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.response.AddressListResponse
import com.ralrivio.taxi_data.api.response.FavouriteListResponse
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import io.reactivex.Observable
import io.reactivex.Single

internal class AddEditHomeWorkRepository(
    private val remote: AddEditHomeWorkDataContract.Remote,
    private val local: AddEditHomeWorkDataContract.Local
) :
    AddEditHomeWorkDataContract.Repository {
    /**
     * A responseCode other than 0 yields an empty list, not an error. For example, code 0 maps
     * through AddressMapper.mapList, while code 1 emits an empty list. Transport errors still
     * reach subscribers as onError, because map does not catch upstream failures.
     */
    override fun getFrequentlyUsedAddresses(): Observable<List<AddressDomain>> {
        return remote.getDestinationsFrequentlyUsed()
            .map { if (it.responseCode == 0) AddressMapper.mapList(it) else emptyList() }
    }

    override fun getHome(): FavouriteEntity? {
        return local.getHome()
    }

    override fun getWork(): FavouriteEntity? {
        return local.getWork()
    }

    override fun favouriteAddress(addressEntity: AddressDomain): Single<FavouriteListResponse> {
        return remote.favouriteAddress(addressEntity)
    }

    override fun unfavouriteAddress(addressEntity: AddressDomain): Observable<GenericResponse> {
        return remote.unfavouriteAddress(addressEntity)
    }

    /**
     * Parameters are passed to Remote positionally, in the same order.
     */
    override fun searchPickupAddresses(
        input: String,
        groupByTradName: String?,
        po_box_address: String?
    ): Observable<AddressListResponse> {
        return remote.searchPickupAddresses(input, groupByTradName, po_box_address)
    }

    /**
     * This overload leads to a request with a null favouriteId, while the FavouriteEntity overload
     * below resends the stored id.
     */
    override fun saveHomeOrWork(newFavourite: NewFavourite): Single<FavouriteListResponse> {
        return remote.saveFavourite(newFavourite)
    }

    override fun saveHomeOrWork(favouriteEntity: FavouriteEntity): Single<FavouriteListResponse> {
        return remote.saveFavourite(favouriteEntity)
    }

    override fun deleteHomeOrWork(favouriteEntity: FavouriteEntity): Single<GenericResponse> {
        return remote.deleteHomeOrWork(favouriteEntity)
    }
}
