/*
 * Meets the Repository contract by handing each coordinate lookup straight to the Remote it is
 * given, with no caching, mapping or error handling of its own.
 */
package com.ralrivio.taxi_data.repository.selectaddressfrommap

import com.ralrivio.taxi_data.api.response.AddressResponse
import io.reactivex.Observable

class SelectAddressFromMapRepository(
    private val remote: SelectAddressFromMapDataContract.Remote
) : SelectAddressFromMapDataContract.Repository {

    override fun getAddressByLatLng(
        lat: String,
        lng: String
    ): Observable<AddressResponse> {
        return remote.fetchAddressByLatLng(lat, lng)
    }
}
