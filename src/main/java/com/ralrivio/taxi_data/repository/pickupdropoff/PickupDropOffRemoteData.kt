/*
 * Fetches address suggestions and search results from AddressService and turns each response into
 * a list of AddressDomain through AddressMapper, emitting them as RxJava Observables. A response
 * code of 0 means success. For suggestions, any other code becomes an empty list. Pickup search
 * treats codes 1 and 4 as no results and fails on any other code.
 */
package com.ralrivio.taxi_data.repository.pickupdropoff

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.service.AddressService
import com.ralrivio.taxi_data.mapper.AddressMapper
import io.reactivex.Observable

/**
 * Remote data layer implementation for Pickup Drop Off
 */
class PickupDropOffRemoteData(
    private val addressService: AddressService
) : PickupDropOffDataContract.Remote {

    /**
     * Any nonzero response code becomes an empty list rather than an error, so subscribers see a
     * successful emission with no entries.
     */
    override fun fetchDestinationSuggestions(
        latitude: String?,
        longitude: String?
    ): Observable<List<AddressDomain>> {
        return addressService.getSuggestedDestinationAddresses()
            .map { it ->
                if (it.responseCode == 0) {
                    AddressMapper.mapList(it)
                } else {
                    emptyList()
                }
            }
    }

    override fun fetchPickupSuggestions(
        latitude: String?,
        longitude: String?
    ): Observable<List<AddressDomain>> {
        // Both coordinates must be non-null and non-empty, or no request is made and a single
        // empty list is emitted; for example, latitude "52.1" with longitude "" gives an empty
        // list at once.
        return if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {

            addressService.getSuggestedPickupAddress(latitude, longitude)
                .map { it ->
                    if (it.responseCode == 0) {
                        AddressMapper.mapList(it)
                    } else {
                        emptyList()
                    }
                }
        } else {
            Observable.just(emptyList())
        }
    }

    /**
     * No response code is checked here, so the mapped list is emitted whatever code the response
     * carries.
     */
    override fun getDestinationsFrequentlyUsed(): Observable<List<AddressDomain>> {
        return addressService.getDestinationsFrequentlyUsed()
            .map { it ->
                AddressMapper.mapList(it)
            }
    }

    override fun searchDestinationAddresses(input: String, sessionToken: String): Observable<List<AddressDomain>> {
        return addressService.searchDestAddress(input)
            .map { it ->
                AddressMapper.mapList(it)
            }
    }

    override fun searchPickupAddresses(
        input: String,
        latitude: String?,
        longitude: String?,
        sessionToken: String
    ): Observable<List<AddressDomain>> {
        // Code 0 maps the response, and codes 1 and 4 count as no results, so code 4 emits an
        // empty list. Any other code throws a Throwable carrying the response message, which
        // subscribers receive as onError.
        return addressService.searchPickupAddress(input, latitude, longitude)
            .map { it ->
                when (it.responseCode) {
                    0 -> {
                        AddressMapper.mapList(it)
                    }

                    1, 4 -> {
                        emptyList()
                    }

                    else -> {
                        throw Throwable(it.message)
                    }
                }
            }
    }
}
