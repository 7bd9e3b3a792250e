/*
 * Pick-up details: the date-time, location and passenger count are required, while the luggage and
 * bike counts may be null.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.location

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PickUpLocation(
    @Json(name = "Datetime") val datetime: String,
    @Json(name = "Location") val location: Location,
    @Json(name = "NoOfLuggage") val noOfLuggage: Int?,
    @Json(name = "NoOfPax") val noOfPax: Int,
    @Json(name = "NoOfBikes") val noOfBikes: Int?
)
