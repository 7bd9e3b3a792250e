/*
 * Wraps the list of setting entries; the mapping extensions read only its first entry.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonSettingResponse(
    val data : List<CommonSettingItemResponse>
)
