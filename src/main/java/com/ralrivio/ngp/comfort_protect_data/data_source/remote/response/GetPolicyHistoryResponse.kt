/*
 * Holds a parsed policy history reply: status code, message and policy items, with every field
 * nullable so a missing key reads as null.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPolicyHistoryResponse(
    val responseCode: Int?,
    val message: String?,
    val policyHistory: List<PolicyHistoryItemResponse>?,
)
