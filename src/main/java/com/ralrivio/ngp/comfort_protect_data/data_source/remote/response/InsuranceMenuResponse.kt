/*
 * Holds the insurance menu reply: banner price and title, intro text, a list of linked items, and
 * the Comfort Protect enabled flag, registered flag and usage count. Every field is nullable.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceMenuResponse(
    val responseCode: Int?,
    val message: String?,
    val bannerPrice: String?,
    val bannerTitle: String?,
    val introText: String?,
    val items: List<ItemInsuranceResponse>?,
    val comfortProtectEnabled: Boolean?,
    val isComfortProtectRegistered: Boolean?,
    val totalUsedComfortProtect: Int?
)
