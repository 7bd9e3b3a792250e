/*
 * Gson model of a card reply whose detail fields may all be absent.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only maskedCardNo is renamed, from the key "maskCardNo". Other keys match property names. The
 * action object stays raw JSON.
 */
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
