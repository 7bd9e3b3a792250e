/*
 * Request body carrying one required, non-null PIN code string.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPinRequest(
    val pinCode: String
)
