/*
 * Holds a required card registration reference and an optional existing one that defaults to null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCabChargeCardRequest(
    val cardRegRef: String,
    val existingCardRegRef: String? = null
)
