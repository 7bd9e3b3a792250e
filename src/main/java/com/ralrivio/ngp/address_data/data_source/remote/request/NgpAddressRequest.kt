/*
 * Address search request whose six fields are all optional and default to null, so any subset of
 * them can be sent.
 */
package com.ralrivio.ngp.address_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpAddressRequest(
    val searchStr: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val source: String? = null,
    val radius: Long? = null,
    val sessionToken: String? = null
)
