/*
 * Fetches the address for a pair of coordinates from AddressService and reshapes the
 * single-address reply into the AddressResponse that the Remote contract returns.
 */
package com.ralrivio.taxi_data.repository.selectaddressfrommap

import com.ralrivio.taxi_data.api.response.AddressResponse
import com.ralrivio.taxi_data.api.response.AddressSingleResponse
import com.ralrivio.taxi_data.api.service.AddressService
import com.ralrivio.taxi_data.mapper.AddressMapper
import io.reactivex.Observable

internal class SelectAddressFromMapRemoteData(
    private val addressService: AddressService
) : SelectAddressFromMapDataContract.Remote {

    override fun fetchAddressByLatLng(
        lat: String,
        lng: String
    ): Observable<AddressResponse> {
        // Response code and message pass through unchanged; only the nested address is converted,
        // by AddressMapper.map.
        return addressService.getAddressByLatLong(lat, lng).map { it: AddressSingleResponse ->
            AddressResponse(it.responseCode, it.message, AddressMapper.map(it.address))
        }
    }
}
