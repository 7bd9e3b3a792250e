/*
 * Converts each entry of a promotion list response into an NgpPromoCode, one output per entry, in
 * the same order.
 */
package com.ralrivio.taxi_data.ngp.mapper

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.mapper.DateTypeConverters
import com.ralrivio.taxi_data.api.response.PromotionListResponse

/**
 * Maps a [PromotionListResponse] to a list of [NgpPromoCode].
 * Uses data-level type converters from [DateTypeConverters].
 */
fun PromotionListResponse.toNgpPromoCodes(): List<NgpPromoCode> {
    // A null promoAmt stays null. Any other promoAmt becomes its string form. expiryDate goes
    // through DateTypeConverters.toOffsetDateTime. Every mapped code starts with isHighlighted set
    // to false.
    return list.map { promo ->
        NgpPromoCode(
            code = promo.code,
            description = promo.description,
            colorCode = promo.colorCode,
            smallImage = promo.smallImage,
            bigImage = promo.bigImage,
            termsUrl = promo.termsUrl,
            suggestedPromo = promo.suggestedPromo,
            promoAmt = promo.promoAmt?.toString(),
            promoCounter = promo.promoCounter,
            expiryDate = DateTypeConverters.toOffsetDateTime(promo.expiryDate),
            displayCount = promo.displayCount,
            displayExpiryDate = promo.displayExpiryDate,
            isHighlighted = false
        )
    }
}
