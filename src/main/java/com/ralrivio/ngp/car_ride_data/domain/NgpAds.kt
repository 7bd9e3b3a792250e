/*
 * Holds one ad's ID, its optional image, promo code and URLs, and its display kind.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class NgpAds (
    val adsID: String,
    val bigImageUrl: String?,
    val promoCode: String?,
    val actionUrl: String?,
    val displayUrl: String?,
    val adsType: Type
) {
    enum class Type {
        Image,
        Web
    }
}
