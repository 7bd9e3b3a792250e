/*
 * Card details parsed from a response by Gson, with a result code and message.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CardResponse(
    val responseCode:Int = -1,
    val message: String,
    @SerializedName("maskCardNo") val maskedCardNo: String?,
    val cardRegRef: String?,
    val expMonth: String?,
    val expYear: String?,
    val cardHolderName: String?,
    val cardType: String?,
    val bankName: String?,
    val bankCode: String?,
    val action: JsonObject?
)
