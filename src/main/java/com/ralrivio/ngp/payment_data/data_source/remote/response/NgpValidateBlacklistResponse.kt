/*
 * Holds four nullable reply fields that each default to null; Moshi uses a generated adapter for
 * it.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpValidateBlacklistResponse(
    val description: String? = null,
    val message: String? = null,
    val responseCode: Int? = null,
    val result: Int? = null,
)
