package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * Name and phone number are both nullable, so each can be missing independently.
 */
data class Driver(
    @xf5(name = "name") val name: String?,
    @xf5(name = "phoneNumber") val phoneNumber: String?,
) : CommonData()
