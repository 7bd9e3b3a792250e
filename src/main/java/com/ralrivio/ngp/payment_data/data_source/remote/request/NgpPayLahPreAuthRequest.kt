/*
 * Holds the six string fields of a pre-auth request, which Moshi serialises to JSON under these
 * same property names.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPayLahPreAuthRequest(
    val deviceUDID: String,
    val cardRegRef: String,
    val amt: String,
    val bookingRefNum: String,
    val pdtId: String,
    val paymentMode: String
)
