/*
 * Describes one fare group and its items for Moshi decoding; only groupIcon may be null.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FareGroupResponse(
    val groupName: String,
    val groupInfo: String,
    val groupIcon: String?,
    val items: List<FareItemResponse>
)
