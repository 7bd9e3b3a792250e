/*
 * Moshi-parsed insurance menu response. Every field is nullable, so a missing JSON key yields null
 * rather than a parse failure.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetInsuranceMenuResponse(
    val responseCode: Int?,
    val message: String?,
    val bannerPrice: String?,
    val bannerTitle: String?,
    val items: List<ItemInsuranceResponse>?,
    val comfortProtectEnabled: Boolean?,
    val isComfortProtectRegistered: Boolean?,
    val totalUsedComfortProtect: Int?
)
