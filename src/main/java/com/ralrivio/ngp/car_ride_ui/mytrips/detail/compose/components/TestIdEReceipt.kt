/*
 * Groups four optional string tags in one value, each null unless a caller supplies it.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

data class TestIdEReceipt(
    val idTagLeft: String? = null,
    val idTagRight: String? = null,
    val idTagDescription: String? = null,
    val idTagTrailingDescription: String? = null
)
