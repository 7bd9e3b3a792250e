/*
 * JSON body of reclaimed profile fields, each optional and defaulting to null.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReclaimAccountProfileRequest(
    val salutation: String? = null,
    val paxName: String? = null,
    val birthDate: String? = null,
)
