/*
 * Holds one splash advert's link, image, message and promo code, each optional.
 */
package com.obsatix.comfort.data.local.entities

data class SplashAds(
    val actionUrl: String?,
    val imageUrl: String?,
    val message: String?,
    val promoCode: String?
)
