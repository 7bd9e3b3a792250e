/*
 * Remote address source that turns pickup and destination queries into CN3PlusAddressService
 * requests and maps each response list to AddressDomain with AddressMapper. Suggestion and
 * frequently used calls return the mapped list as is, while the two search calls also drop entries
 * that fail isValid. Null tokens are turned into empty strings before sending, except in pickup
 * suggestions, which skip the request.
 */
package com.ralrivio.taxi_data.repository.pickupdropoff

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.isValid
import com.ralrivio.taxi_data.api.request.SearchDestinationRequest
import com.ralrivio.taxi_data.api.request.SearchPickupRequest
import com.ralrivio.taxi_data.api.request.SuggestedDestinationRequest
import com.ralrivio.taxi_data.api.request.SuggestedPickupRequest
import com.ralrivio.taxi_data.api.service.CN3PlusAddressService
import com.ralrivio.taxi_data.mapper.AddressMapper
import io.reactivex.Observable

class CN3PlusPickupDropOffRemoteData(
    private val addressService: CN3PlusAddressService
) : PickupDropOffDataContract.Remote {

    override fun fetchDestinationSuggestions(
        liteSearch: String?,
        tokenCode: String?
    ): Observable<List<AddressDomain>> {
        // Null keyword or token become empty strings, so this request is always sent; unlike
        // pickup suggestions there is no early return.
        val request = SuggestedDestinationRequest(
            keyword = liteSearch.orEmpty(),
            tokenCode = tokenCode.orEmpty()
        )
        return addressService.getSuggestedDestinationAddresses(request)
            .map(AddressMapper::mapList)
    }

    override fun fetchPickupSuggestions(
        tokenLocation: String?,
        tokenCode: String?
    ): Observable<List<AddressDomain>> {
        // Without both tokens no request is made and callers get one empty list instead of an
        // error; past this check both values are smart-cast to non-null String.
        if (tokenLocation.isNullOrEmpty() || tokenCode.isNullOrEmpty()) {
            return Observable.just(emptyList())
        }
        val request = SuggestedPickupRequest(
            tokenLocation = tokenLocation,
            tokenCode = tokenCode
        )
        return addressService.getSuggestedPickupAddress(request)
            .map(AddressMapper::mapList)
    }

    override fun getDestinationsFrequentlyUsed(): Observable<List<AddressDomain>> {
        return addressService.getFrequentlyUsedAddress()
            .map(AddressMapper::mapList)
    }

    override fun searchDestinationAddresses(
        input: String,
        sessionToken: String
    ): Observable<List<AddressDomain>> {
        val request = SearchDestinationRequest(
            keyword = input,
            tokenCode = sessionToken
        )
        return addressService.searchDestinationAddress(request)
            .map(AddressMapper::mapList)
            .map { list -> list.filter { isValid(it) } }
    }

    override fun searchPickupAddresses(
        input: String,
        tokenLocation: String?,
        tokenCode: String?,
        sessionToken: String
    ): Observable<List<AddressDomain>> {
        // tokenLocation and tokenCode fill the latitude and longtitude fields, and a null value is
        // sent as an empty string.
        val request = SearchPickupRequest(
            keyword = input,
            latitude = tokenLocation.orEmpty(),
            longtitude = tokenCode.orEmpty(),
            sessionToken = sessionToken
        )
        return addressService.searchPickupAddress(request)
            .map(AddressMapper::mapList)
            .map { list -> list.filter { isValid(it) } }
    }
}
