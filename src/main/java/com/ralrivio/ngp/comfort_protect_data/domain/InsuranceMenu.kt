/*
 * Groups banner text, linked insurance items, comfort protect flags and a usage count into one
 * immutable menu value.
 */
package com.ralrivio.ngp.comfort_protect_data.domain

data class InsuranceMenu(
    val bannerPrice: String,
    val bannerTitle: String,
    val bannerDescription: String,
    val itemInsurance: List<ItemInsurance>,
    val comfortProtectEnabled: Boolean,
    val isComfortProtectRegistered: Boolean,
    val totalUsedComfortProtect: Int,
)
