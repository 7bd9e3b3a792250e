/*
 * Image ad that adds no fields and passes all five values unchanged to AdsEntity.
 */
package com.ralrivio.taxi_data.local.entities.ads

class ImageAdsEntity(
    adsID: String,
    bigImageUrl: String?,
    promoCode: String?,
    actionUrl: String?,
    displayUrl: String?
): AdsEntity(adsID, bigImageUrl, promoCode, actionUrl, displayUrl)
