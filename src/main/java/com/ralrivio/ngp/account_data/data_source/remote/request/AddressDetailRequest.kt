/*
 * Moshi-serializable value holding a required address string and four nullable text fields.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDetailRequest(
    val address: String,
    val nameOfLocation: String?,
    val addressType: String?,
    val feedback: String?,
    val remarks: String?
)
