/*
 * Holds restorable profiles from a reply; absent JSON keys default to empty, false or zero.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileRestorableResponse(
    val data: List<RestorableProfile> = listOf(),
    val restorable: Boolean = false,
    val total: Int = 0
)
