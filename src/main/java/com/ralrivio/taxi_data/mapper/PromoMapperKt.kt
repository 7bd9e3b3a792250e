/*
 * Extension on PromoEntity that copies the promo fields into an NgpPromoCode, replacing a null
 * promoAmt with an empty string and passing every other listed field unchanged.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.taxi_data.local.entities.PromoEntity

fun PromoEntity.toNgp(): NgpPromoCode {
    return NgpPromoCode(
        promoCode = promoCode,
        promoDesc = promoDesc,
        colorCode = colorCode,
        imgSmallUrl = imgSmallUrl,
        imgBigUrl = imgBigUrl,
        termsUrl = termsUrl,
        suggestedPromo = suggestedPromo,
        promoAmt = promoAmt ?: "",
        promoCounter = promoCounter,
        expiryDate = expiryDate,
        displayCount = displayCount,
        displayExpiryDate = displayExpiryDate,
    )
}
