/*
 * Holds a driver's name and phone number; both are nullable, so either may be missing.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

data class Driver(
    @Json(name = "name") val name: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
) : CommonData()
