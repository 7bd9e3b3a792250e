/*
 * Gson-mapped insurance status reply: the code and message are non-null, while the enabled,
 * free-insurance and eligibility flags are nullable Ints and the price is a nullable string.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName

data class InsuranceResponse(
    @SerializedName("responseCode")     val responseCode: Int,
    @SerializedName("message")          val message: String,
    @SerializedName("insuranceEnabled") val insuranceEnabled: Int?,
    @SerializedName("freeInsurance")    val freeInsurance: Int?,
    @SerializedName("userEligibility")  val userEligibility: Int?,
    @SerializedName("insurancePrice")   val insurancePrice: String?
)
