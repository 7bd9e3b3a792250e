/*
 * Holds an insurance menu's banner text, insurance items, and Comfort Protect flags and usage
 * count.
 */
package com.ralrivio.ngp.comfort_protect_data.domain

data class GetInsuranceMenu(
    val bannerPrice: String,
    val bannerTitle: String,
    val itemInsurance: List<ItemInsurance>,
    val comfortProtectEnabled: Boolean,
    val isComfortProtectRegistered: Boolean,
    val totalUsedComfortProtect: Int
)
