/*
 * Bundles three optional tag strings for an e-receipt row, each defaulting to null.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

data class TestIdEReceipt(
    val idTagLeft: String? = null,
    val idTagRight: String? = null,
    val idTagDescription: String? = null
)
