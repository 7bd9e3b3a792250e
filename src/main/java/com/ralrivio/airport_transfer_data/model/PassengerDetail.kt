package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/** The lead passenger of a transfer booking. */
data class PassengerDetail(
    @xf5(name = "name") val name: String?,
) : CommonData()
