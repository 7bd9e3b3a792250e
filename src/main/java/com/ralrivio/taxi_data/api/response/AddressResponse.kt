/*
 * Pairs a response code and message with an optional AddressDomain.
 */
package com.ralrivio.taxi_data.api.response

import com.ralrivio.core.model.taxi.AddressDomain

data class AddressResponse(
    val responseCode: Int,
    val message: String,
    val address: AddressDomain?
)
