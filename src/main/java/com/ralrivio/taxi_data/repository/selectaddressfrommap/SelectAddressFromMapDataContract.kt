/*
 * Splits address lookup by coordinates into a Remote source and a Repository facade; both take
 * latitude and longitude as strings and return an Rx Observable of AddressResponse.
 */
package com.ralrivio.taxi_data.repository.selectaddressfrommap

import com.ralrivio.taxi_data.api.response.AddressResponse
import io.reactivex.Observable

interface SelectAddressFromMapDataContract {
    interface Remote {
        fun fetchAddressByLatLng(
            lat: String,
            lng: String
        ): Observable<AddressResponse>
    }

    interface Repository {
        fun getAddressByLatLng(
            lat: String,
            lng: String
        ): Observable<AddressResponse>
    }
}
