package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * NoOfBikes and NoOfLuggage are nullable, while Datetime, Location and NoOfPax must always be
 * present.
 */
@bg5(generateAdapter = true)
data class PickUpInfo(
    @xf5(name = "Datetime")
    val datetime: String,
    @xf5(name = "Location")
    val location: Location,
    @xf5(name = "NoOfBikes")
    val noOfBikes: Int?,
    @xf5(name = "NoOfLuggage")
    val noOfLuggage: Int?,
    @xf5(name = "NoOfPax")
    val noOfPax: Int,
)
