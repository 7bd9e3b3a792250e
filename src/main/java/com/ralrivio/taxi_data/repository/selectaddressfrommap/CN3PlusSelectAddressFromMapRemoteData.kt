/*
 * Adapts the CN3Plus nearest-address endpoint to the same Remote contract as
 * SelectAddressFromMapRemoteData, so the repository gets one AddressResponse shape from either
 * backend.
 */
package com.ralrivio.taxi_data.repository.selectaddressfrommap

import com.ralrivio.taxi_data.api.request.NearestAddressRequest
import com.ralrivio.taxi_data.api.response.AddressResponse
import com.ralrivio.taxi_data.api.response.CN3PlusAddressResponse
import com.ralrivio.taxi_data.api.service.CN3PlusAddressService
import com.ralrivio.taxi_data.mapper.AddressMapper
import io.reactivex.Observable

internal class CN3PlusSelectAddressFromMapRemoteData(
    private val addressService: CN3PlusAddressService
) : SelectAddressFromMapDataContract.Remote {

    override fun fetchAddressByLatLng(
        lat: String,
        lng: String
    ): Observable<AddressResponse> {
        // The coordinates are wrapped in a NearestAddressRequest rather than passed as separate
        // arguments.
        val request = NearestAddressRequest(lat, lng)
        // Code and message are fixed here, not read from the CN3Plus reply; only the address data
        // comes from the response.
        return addressService.getNearestAddress(request).map { response: CN3PlusAddressResponse ->
            AddressResponse(
                responseCode = 0,
                message = "",
                data = AddressMapper.mapLoc(response)
            )
        }
    }
}
