/*
 * Datetime is a plain string with no format check here; Location and NoOfPax are required, while
 * NoOfBikes and NoOfLuggage are nullable and may hold null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PickUpInfo(
    @Json(name = "Datetime")
    val datetime: String,
    @Json(name = "Location")
    val location: Location,
    @Json(name = "NoOfBikes")
    val noOfBikes: Int?,
    @Json(name = "NoOfLuggage")
    val noOfLuggage: Int?,
    @Json(name = "NoOfPax")
    val noOfPax: Int,
)
