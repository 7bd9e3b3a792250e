package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * NgpAddressItem response
 */
@JsonClass(generateAdapter = true)
data class NgpAddressItemResponse(
        @Json(name = "responseCode")
        val responseCode: Int?,
        @Json(name = "message")
        val message: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "address")
        val address: String?,
        @Json(name = "postcode")
        val postcode: String?,
        @Json(name = "geoDistance")
        val geoDistance: Double?,
        @Json(name = "childPoints")
        val childPoints: List<NgpAddressChildPointResponse>?,
        @Json(name = "addrRef")
        val addrRef: String?,
        @Json(name = "addrLat")
        val addrLat: Double?,
        @Json(name = "addrLng")
        val addrLng: Double?,
        @Json(name = "addrType")
        val addrType: String?,
        @Json(name = "addrSource")
        val addrSource: String?,
        @Json(name = "favId")
        val favId: Int?,
        @Json(name = "reference")
        val reference: NgpAddressItemResponse?,
        @Json(name = "inNoWaitingZone")
        val inNoWaitingZone: Boolean?
)
