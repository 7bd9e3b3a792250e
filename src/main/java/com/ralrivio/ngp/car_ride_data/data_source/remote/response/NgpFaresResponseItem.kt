/*
 * Holds one fare option from a remote fares response: vehicle type, product text, original and
 * discounted fare ranges, and surge and icon flags. Every property is nullable, so any field
 * missing from the JSON becomes null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpFaresResponseItem(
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
)
