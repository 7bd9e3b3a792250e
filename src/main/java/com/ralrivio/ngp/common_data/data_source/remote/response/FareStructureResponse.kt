/*
 * Holds one fare section parsed by Moshi, with code, name, info text, a filterable flag and its
 * fare groups.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FareStructureResponse(
    val sectionCode: String,
    val sectionName: String,
    val sectionInfo: String,
    val isFilterable: Boolean,
    val groups: List<FareGroupResponse>
)
