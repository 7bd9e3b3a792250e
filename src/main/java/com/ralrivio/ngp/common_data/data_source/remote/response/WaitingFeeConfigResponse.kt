/*
 * Waiting-fee setting with a Moshi-generated adapter; every field is nullable, so absent keys
 * become null.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaitingFeeConfigResponse(
    val id: String?,
    val blockTime: Int?,
    val fee: Double?
)
