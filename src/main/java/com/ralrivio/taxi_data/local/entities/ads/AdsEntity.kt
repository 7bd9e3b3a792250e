/*
 * Base ad record: required id, with optional image URL, promo code, action and display URLs.
 */
package com.ralrivio.taxi_data.local.entities.ads

open class AdsEntity(
    val adsID: String,
    val bigImageUrl: String?,
    val promoCode: String?,
    val actionUrl: String?,
    val displayUrl: String?
)
