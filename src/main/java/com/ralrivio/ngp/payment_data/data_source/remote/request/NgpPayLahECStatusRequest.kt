/*
 * Immutable Moshi value holding a single required, non-null cardRegRef string.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPayLahECStatusRequest(
    val cardRegRef: String,
)
