/*
 * Vehicle type read through a Moshi-generated adapter; name alone is nullable, so any other absent
 * field fails parsing.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleTypeResponse(
    val id: Int,
    val name: String?,
    val imageType: Int,
    val bookFeeCJ: String,
    val bookFeeAJ: String,
    val cjEnable: Boolean,
    val ajEnable: Boolean,
)
