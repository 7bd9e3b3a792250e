/*
 * Immutable value holding one fare option's display data; many fields are nullable, so callers
 * must handle absent values.
 */
package com.ralrivio.ngp.common_data.domain

data class FareItem (
    val id: String?,
    val remarks: String,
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
    val showFasterLabel: Boolean?,
)
