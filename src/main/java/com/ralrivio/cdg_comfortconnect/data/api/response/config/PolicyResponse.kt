/*
 * Models a policy reply where Meta is required and the Response list of PolicyDto may be absent or
 * null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.config

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.ralrivio.cdg_comfortconnect.data.model.policy.PolicyDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyResponse(
    @Json(name = "Meta")
    val meta: Meta,
    @Json(name = "Response")
    val response: List<PolicyDto>?
)
