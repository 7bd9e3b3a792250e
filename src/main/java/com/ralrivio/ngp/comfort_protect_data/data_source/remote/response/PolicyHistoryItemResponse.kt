/*
 * One entry of the policy history list; its dates stay as unparsed strings and any field may be
 * null.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyHistoryItemResponse(
    val policyNumber: String?,
    val tripNumber: String?,
    val policyStartDate: String?,
    val policyEndDate: String?,
)
