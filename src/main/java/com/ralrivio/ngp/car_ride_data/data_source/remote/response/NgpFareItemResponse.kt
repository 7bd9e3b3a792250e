/*
 * Holds one fare option as read from a remote JSON response, with lower and upper bounds for both
 * the original and the discounted fare. Every property is nullable, and all except vehicleTags
 * default to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds this class's JSON adapter at compile time, so parsing does not
 * rely on reflection.
 */
@JsonClass(generateAdapter = true)
data class NgpFareItemResponse(
	val id: String? = null,
	val description: String? = null,
	val showRemarks: Boolean? = null,
	val remarks: String? = null,
	val featureIcon: String? = null,
	val seater: String? = null,
	val fareType: String? = null,
	val vehicleTags: Map<String, Boolean>?,
	val tagImageUrl: String? = null,
	val fallbackId: String? = null,
	val showFasterLabel: Boolean? = null,
	val vehTypeId: Int? = null,
	val pdtId: String? = null,
	val surgeIndicator: Int? = null,
	val oriFareLower: Double? = null,
	val oriFareUpper: Double? = null,
	val discFareLower: Double? = null,
	val discFareUpper: Double? = null,
	val pdtDisclaimer: String? = null,
	val cdgProtectDesc: String? = null,
	val isNew: Boolean? = null,
	val isSurge: Boolean? = null,
	val childIconEnabled: Boolean? = null,
	val informationIconEnabled: Boolean? = null,
)
