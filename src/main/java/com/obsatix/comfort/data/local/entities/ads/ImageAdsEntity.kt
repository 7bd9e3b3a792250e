/*
 * Adds no fields and passes each argument to AdsEntity unchanged, so only its type sets it apart.
 */
package com.obsatix.comfort.data.local.entities.ads

class ImageAdsEntity(
    adsID: String,
    bigImageUrl: String?,
    promoCode: String?,
    actionUrl: String?,
    displayUrl: String?
) : AdsEntity(adsID, bigImageUrl, promoCode, actionUrl, displayUrl)
