/*
 * Request body carrying a cardRegRef and a paymentMethodCode, serialized through a generated Moshi
 * adapter.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultPaymentRequest(
    val cardRegRef: String,
    val paymentMethodCode: Int
)
