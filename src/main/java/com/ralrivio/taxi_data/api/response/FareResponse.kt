/*
 * Carries a fare quote: status code and message, calculation time, expiry, quote id, trip time
 * range and the per-product fares.
 */
package com.ralrivio.taxi_data.api.response

import com.ralrivio.core.extensions.getCurrentTimestampISO
import com.google.gson.annotations.SerializedName

data class FareResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("fareCalcTime")
    val fareCalculationTime: String,
    @SerializedName("fareExpiredIn")
    val fareExpiredIn: Int,
    @SerializedName("fares")
    val fareList: List<FareObjectResponse>,
    @SerializedName("fareID")
    val fareId: String,
    @SerializedName("estimatedTripTimeRange")
    val estimatedTime: String,
    @SerializedName("odrdTripId")
    val odrdTripId: String? = null,
) {
    /**
     * Lets Gson build an instance without arguments, so keys absent from the JSON keep these
     * defaults, such as the current ISO timestamp.
     */
    constructor() : this(1, "", getCurrentTimestampISO(), 59, emptyList(), "", "")
}
