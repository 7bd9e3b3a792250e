/*
 * Request body with a nullable cardRegRef and a paymentMethodCode; isDefault becomes true when
 * omitted.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDefaultPaymentMethodRequest(
    val cardRegRef: String?,
    val paymentMethodCode: Int,
    val isDefault: Boolean = true
)
