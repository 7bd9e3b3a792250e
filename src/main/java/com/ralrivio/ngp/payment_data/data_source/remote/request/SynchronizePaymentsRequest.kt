/*
 * Request body holding a required list of cardRegRefs strings and a DefaultPaymentRequest that may
 * be null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SynchronizePaymentsRequest(
    val cardRegRefs: List<String>,
    val defaultPaymentMethod: DefaultPaymentRequest?
)
