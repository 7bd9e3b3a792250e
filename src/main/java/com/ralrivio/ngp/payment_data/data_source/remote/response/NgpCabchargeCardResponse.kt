/*
 * Holds the fields of a remote card response. Every field is nullable and defaults to null, so any
 * key missing from the JSON stays null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCabchargeCardResponse(
    val cardHolderName: String? = null,
    val cardRegRef: String? = null,
    val cardType: String? = null,
    val cardTypeId: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null,
    val maskCardNo: String? = null,
    val message: String? = null,
    val paymentMode: String? = null,
    val responseCode: Int? = null,
)
