/*
 * Converts three shapes of promotion data into PromoEntity with the same field layout: a full list
 * response, a bare list, and one verified code. Each path formats the amount as a dollar sign
 * followed by roundOff of the value, or an empty string when the amount is null, and passes the
 * expiry date through DateTypeConverters.toOffsetDateTime.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.core.extensions.roundOff
import com.ralrivio.taxi_data.api.response.PromotionListResponse
import com.ralrivio.taxi_data.api.response.PromotionResponse
import com.ralrivio.taxi_data.api.response.VerifiedPromoCode
import com.ralrivio.taxi_data.local.entities.DateTypeConverters
import com.ralrivio.taxi_data.local.entities.PromoEntity

object PromoMapper {
    /**
     * Gated on responseCode 0: any other code returns an empty list even if the response carries
     * promotions; otherwise it builds one entity per item, in order.
     */
    fun map(response: PromotionListResponse): List<PromoEntity> {
        val list: MutableList<PromoEntity> = mutableListOf()
        if (response.responseCode == 0) {
            response.list.forEach {
                // Fields are renamed on the way in: code becomes promoCode, description promoDesc,
                // smallImage imgSmallUrl and bigImage imgBigUrl.
                val entity = PromoEntity(
                    promoCode = it.code,
                    promoDesc = it.description,
                    colorCode = it.colorCode,
                    imgSmallUrl = it.smallImage,
                    imgBigUrl = it.bigImage,
                    termsUrl = it.termsUrl,
                    suggestedPromo = it.suggestedPromo,
                    promoAmt = it.promoAmt?.let { amount -> "$${amount.roundOff()}" } ?: "",
                    promoCounter = it.promoCounter,
                    expiryDate = DateTypeConverters.toOffsetDateTime(it.expiryDate),
                    displayCount = it.displayCount,
                    displayExpiryDate = it.displayExpiryDate
                )
                list.add(entity)
            }
        }
        return list
    }

    /**
     * Takes a list with no response code, so no gate applies; a null list and an empty list both
     * give an empty result.
     */
    fun mapPromos(response: List<PromotionResponse>?): List<PromoEntity> {
        val list: MutableList<PromoEntity> = mutableListOf()
        response?.forEach {
            val entity = PromoEntity(
                promoCode = it.code,
                promoDesc = it.description,
                colorCode = it.colorCode,
                imgSmallUrl = it.smallImage,
                imgBigUrl = it.bigImage,
                termsUrl = it.termsUrl,
                suggestedPromo = it.suggestedPromo,
                promoAmt = it.promoAmt?.let { amount -> "$${amount.roundOff()}" } ?: "",
                promoCounter = it.promoCounter,
                expiryDate = DateTypeConverters.toOffsetDateTime(it.expiryDate),
                displayCount = it.displayCount,
                displayExpiryDate = it.displayExpiryDate
            )
            list.add(entity)
        }
        return list
    }

    /**
     * Unlike the two list mappers, suggestedPromo is not passed here, so the entity gets the
     * default its constructor declares for it.
     */
    fun mapVerifiedPromo(verifiedPromoCode: VerifiedPromoCode): PromoEntity {
        return PromoEntity(
            promoCode = verifiedPromoCode.code,
            promoDesc = verifiedPromoCode.description,
            colorCode = verifiedPromoCode.colorCode,
            imgSmallUrl = verifiedPromoCode.smallImage,
            imgBigUrl = verifiedPromoCode.bigImage,
            termsUrl = verifiedPromoCode.termsUrl,
            promoAmt = verifiedPromoCode.promoAmt?.let { amount -> "$${amount.roundOff()}" } ?: "",
            promoCounter = verifiedPromoCode.promoCounter,
            expiryDate = DateTypeConverters.toOffsetDateTime(verifiedPromoCode.expiryDate),
            displayCount = verifiedPromoCode.displayCount,
            displayExpiryDate = verifiedPromoCode.displayExpiryDate
        )
    }
}
