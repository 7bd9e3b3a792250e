/*
 * Like ImageAdsEntity, it forwards all five arguments to AdsEntity unchanged, so only the subclass
 * type distinguishes it.
 */
package com.obsatix.comfort.data.local.entities.ads

class WebAdsEntity(
    adsID: String,
    bigImageUrl: String?,
    promoCode: String?,
    actionUrl: String?,
    displayUrl: String?
) : AdsEntity(adsID, bigImageUrl, promoCode, actionUrl, displayUrl)
