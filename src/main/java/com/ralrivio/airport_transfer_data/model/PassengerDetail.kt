package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

/** The lead passenger of a transfer booking. */
data class PassengerDetail(
    @Json(name = "name") val name: String?,
) : CommonData()
