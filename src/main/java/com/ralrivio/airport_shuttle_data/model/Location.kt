/*
 * Parcelable location model that keeps the address, latitude and longitude all as strings, mapped
 * to the JSON keys Address, Latitude and Longitude.
 */
package com.ralrivio.airport_shuttle_data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class Location(
    @Json(name = "Address") val address: String,
    @Json(name = "Latitude") val latitude: String,
    @Json(name = "Longitude") val longitude: String,
): CommonData(), Parcelable
