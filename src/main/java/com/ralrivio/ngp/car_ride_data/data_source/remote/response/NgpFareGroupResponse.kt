/*
 * Describes one fare group: its name, info text, icon and fare items. All four are optional and
 * default to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpFareGroupResponse(
	val groupName: String? = null,
	val groupInfo: String? = null,
	val groupIcon: String? = null,
	val items: List<NgpFareItemResponse>? = null,
)
