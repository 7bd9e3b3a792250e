/*
 * Holds one fare option parsed by Moshi, with product and vehicle identifiers, fare type,
 * description and display flags.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * The generated adapter throws if any non-nullable field, such as fareType or vehTypeId, is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class FareItemResponse(
    val id: String?,
    val remarks: String?,
    val fareType: String,
    val showRemarks: Boolean,
    val pdtId: String,
    val description: String,
    val vehTypeId: Int,
    val vehicleTags: Map<String, Boolean>?,
    val featureIcon: String,
    val seater: String?,
    val tagImageUrl: String?,
    val fallbackId: String?,
    val showFasterLabel: Boolean?
)
