/*
 * Holds a promotion record that the Moshi-generated adapter reads from JSON and that can be passed
 * around as Serializable. Companion extensions build a promotion from a bare code string or from a
 * Feature, taking details from the first matching deal when one exists. Instance helpers build a
 * sized image URL and check banner validity.
 */
package com.ralrivio.marketplace_data.model

import com.ralrivio.core.marketplace.data.model.DealDetail
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.utils.CDAContentfulJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import com.ralrivio.core.marketplace.data.model.RichCDADocument

@JsonClass(generateAdapter = true)
data class Promotion(
    val id: String = "",
    val name: String? = null,
    val description: String? = null,
    val tnc: String? = null,
    val redeemed: Int? = 0,
    val benefitType: String? = null,
    val publishType: String? = null,
    val periodType: PeriodType,
    val fulfillmentType: FulfilmentType,
    val periodFrom: String? = null,
    val periodTo: String? = null,
    val stockCount: String? = null,
    val stockLimit: Int? = 0,
    val usageCount: String? = null,
    val usageLimit: Int? = 0,
    val code: String? = null,
    val imageId: String? = null,
    val percentageDiscount: Int? = 0,
    val takeAway: Boolean,
    val dineIn: Boolean,
    val displayAsBanner: Boolean,
    val takeAwayStores: List<Int>? = null,
    val criteriaProducts: List<Int>? = null,
    @Json(name = "tncContentFul") val tncContentFulMap: Map<String, Any>? = null,
    val applicableTo: List<String>? = null
) : Serializable {

    /**
     * Parsed again on every access, with no caching, and null whenever the raw map is null.
     */
    val tncContentFulDocument : RichCDADocument?
        get() = tncContentFulMap?.let {
            CDAContentfulJsonAdapter().fromJson(it)
        }

    companion object {
        // Convenience to create a Promotion object from promoCode
        fun String.toPromoCode(): Promotion {
            // The string fills id, name and code alike, and every other optional field keeps its
            // default.
            return Promotion(
                id = this,
                name = this,
                periodType = PeriodType.FOREVER,
                fulfillmentType = FulfilmentType.CUSTOM,
                code = this,
                takeAway = true,
                dineIn = true,
                displayAsBanner = false,
            )
        }

        /**
         * Returns the first match in merchant order, then deal order. A null feature promoCode
         * never matches, because the deal code must be non-null.
         */
        private fun getTargetPromotion(feature: Feature): DealDetail? {
            // Look for the deal whose code matches the feature's promo code
            feature.participatingMerchants.forEach { merchant ->
                merchant.dealsObject?.forEach { deal ->
                    if (deal.detail?.code != null && deal.detail?.code == feature.promoCode) return deal.detail
                }
            }
            return null
        }

        fun Feature.toPromoCode(): Promotion {
            val promotion = getTargetPromotion(this)
            // Id and name come from the matched deal, falling back to the feature's id and title.
            // The feature's map is kept only when no deal matched. A null promoCode becomes "",
            // and applicableTo lists every participating merchant, not just the matching one.
            return Promotion(
                id = promotion?.id ?: this.id,
                name = promotion?.name ?: this.title,
                tnc = promotion?.tnc,
                periodType = PeriodType.FOREVER,
                fulfillmentType = FulfilmentType.CUSTOM,
                code = this.promoCode ?: "",
                takeAway = true,
                dineIn = true,
                displayAsBanner = false,
                tncContentFulMap = if (promotion != null) null else this.termsAndConditionsMap,
                applicableTo = this.participatingMerchants.map { it.id }
            )
        }
    }

    /**
     * For example, width 200, height 100 and imageId "abc" give a URL containing "h_100,w_200" and
     * ending in "abc.jpg".
     */
    fun getImageUrl(width: Int, height: Int): String? {
        return if (imageId.isNullOrEmpty()) {
            null
        } else {
            "https://res.cloudinary.com/example-cloud/image/upload/c_fit,h_$height,w_$width/$imageId.jpg"
        }
    }

    /**
     * For example, displayAsBanner true with code "" gives false, and the takeAway flag is not
     * consulted.
     */
    fun isTakeawayPromoValid(): Boolean {
        // Valid only when the promotion is displayed on banner AND code is not empty
        return displayAsBanner && !code.isNullOrEmpty()
    }

}
