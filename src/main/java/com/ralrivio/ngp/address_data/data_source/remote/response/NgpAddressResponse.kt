/*
 * Top-level address reply: a list of items, a message and a response code.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpAddressResponse(
    val data: List<NgpAddressItemResponse>,
    val message: String,
    val responseCode: Int
)
