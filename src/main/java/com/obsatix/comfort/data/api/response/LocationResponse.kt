/*
 * Holds one address result that Gson parses from JSON, mapping short wire keys such as addrLat and
 * addrLng onto readable property names.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Coordinates stay strings; only the reference id and both coordinates are declared non-null.
 */
data class LocationResponse(
    @SerializedName("addrRef")
    val referenceId:String,
    @SerializedName("addrLat")
    val lat:String,
    @SerializedName("addrLng")
    val long:String,
    @SerializedName("geoDist")
    val geoDist:String?,
    @SerializedName("tradeName")
    val tradeName:String?,
    @SerializedName("buildingName")
    val buildingName:String?,
    @SerializedName("block")
    val block:String?,
    @SerializedName("street")
    val street:String?,
    @SerializedName("postcode")
    val postcode:String?,
)
