/*
 * Declares the JSON shape of one child point inside an address item. All seven fields are
 * nullable, so keys missing from the JSON become null.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpAddressChildPointResponse(
    @Json(name = "name")
    val name: String?,
    @Json(name = "geoDistance")
    val geoDistance: Double?,
    @Json(name = "addrRef")
    val addrRef: String?,
    @Json(name = "addrLat")
    val addrLat: Double?,
    @Json(name = "addrLng")
    val addrLng: Double?,
    @Json(name = "favId")
    val favId: Int?,
    @Json(name = "inNoWaitingZone")
    val inNoWaitingZone: Boolean?
)
