/*
 * Models a card response decoded with Gson. Only maskedCardNo is renamed, from the key maskCardNo;
 * the other properties match their keys by name, and action stays raw JSON.
 */
package com.ralrivio.payment.data.remote.response.creditcard

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CardResponse(
    val responseCode: Int = -1,
    val message: String,

    @SerializedName("maskCardNo")
    val maskedCardNo: String?,

    val cardRegRef: String?,
    val expMonth: String?,
    val expYear: String?,
    val cardHolderName: String?,
    val cardType: String?,
    val bankName: String?,
    val bankCode: String?,
    val action: JsonObject?
)
