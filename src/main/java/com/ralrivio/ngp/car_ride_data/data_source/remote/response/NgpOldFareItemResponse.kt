/*
 * Carries one fare option decoded by Moshi from a remote JSON response; every field is nullable,
 * so a key missing from the payload decodes to null instead of failing.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time, and with no renaming annotations each JSON key must
 * match its property name exactly.
 */
@JsonClass(generateAdapter = true)
data class NgpOldFareItemResponse(
    val id: String?,
    val vehTypeId: Int?,
    val pdtId: String?,
    val pdtDesc: String?,
    val pdtDisclaimer: String?,
    val oriFareLower: Double?,
    val oriFareUpper: Double?,
    val discFareLower: Double?,
    val discFareUpper: Double?,
    val isNew: Boolean?,
    val remarks: String?,
    val isSurge: Boolean?,
    val surgeIndicator: Int?,
    val childIconEnabled: Boolean?,
    val informationIconEnabled: Boolean?,
    val cdgProtectDesc: String?,
    val seater: String?,
    val fareType: String?,
    val tagImageUrl: String?,
    val vehicleTags: Map<String, Boolean>?,
    val fallbackId: String?,
    val showFasterLabel: Boolean?
)
