/*
 * Holds a fare quote that Gson decodes from JSON. Each property's serialized name maps a key in
 * the service's payload to a clearer Kotlin name, such as fareCalcTime to fareCalculationTime.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class FareResponse(

    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("fareCalcTime")
    val fareCalculationTime: String,

    @SerializedName("fares")
    val fareList: List<FareObjectResponse>,

    @SerializedName("fareID")
    val fareId: String,

    @SerializedName("estimatedTripTimeRange")
    val estimatedTime: String,


) {
    /**
     * Gson can call this no-argument constructor before setting fields, so keys missing from the
     * payload keep these defaults: responseCode 1 and empty strings and list.
     */
    constructor() : this(
        responseCode = 1,
        message = "",
        fareCalculationTime = "",
        fareList = emptyList(),
        fareId = "",
        estimatedTime = ""
    )
}
