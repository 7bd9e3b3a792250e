/*
 * Converts promotions between the storage entity and PromoDomain by passing the same thirteen
 * fields positionally. It also offers copy-based toggles of suggestedPromo.
 */
package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.PromoDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper

@DomainMapper
fun PromoEntity.toDomain(): PromoDomain {
    // zigPointEntity has no counterpart here and is dropped.
    return PromoDomain(
        promoCode,
        promoDesc,
        colorCode,
        imgSmallUrl,
        imgBigUrl,
        termsUrl,
        suggestedPromo,
        promoAmt,
        promoCounter,
        expiryDate,
        displayCount,
        displayExpiryDate,
        isUserSelected,
    )
}

@EntityMapper
fun PromoDomain.toEntity(): PromoEntity {
    // The result's zigPointEntity stays at its default of null.
    return PromoEntity(
        promoCode,
        promoDesc,
        colorCode,
        imgSmallUrl,
        imgBigUrl,
        termsUrl,
        suggestedPromo,
        promoAmt,
        promoCounter,
        expiryDate,
        displayCount,
        displayExpiryDate,
        isUserSelected,
    )
}

/**
 * Sets suggestedPromo, not isUserSelected, on a new copy; the receiver is unchanged.
 */
fun PromoEntity.select(): PromoEntity {
    return this.copy(suggestedPromo = true)
}

fun PromoEntity.unselect(): PromoEntity {
    return this.copy(suggestedPromo = false)
}
