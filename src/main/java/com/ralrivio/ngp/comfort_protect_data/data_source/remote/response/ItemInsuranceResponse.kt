/*
 * One titled link in the insurance menu's item list; both fields may be null.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemInsuranceResponse(
    val title: String?,
    val url: String?
)
