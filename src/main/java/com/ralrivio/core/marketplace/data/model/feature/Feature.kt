/*
 * Holds one feature as read by Moshi and keeps its rich-text description and terms as raw maps.
 * Each access converts those maps into documents through CDAContentfulJsonAdapter. A thumbnail URL
 * is chosen from the first image that is present.
 */
package com.ralrivio.core.marketplace.data.model.feature

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.utils.CDAContentfulJsonAdapter
import com.ralrivio.core.marketplace.data.model.RichCDADocument as Document
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Feature(
    val id: String,
    val type: FeatureType,
    val title: String,
    val excerpt: String,
    val featureImage: FeatureImage?,
    val featureImageMedium: FeatureImage?,
    val featureImageThumbnail: FeatureImage?,
    @Json(name = "description") val descriptionMap: Map<String, Any>,
    val promoCode: String? = "",
    @Json(name= "for") val featureFor: FeatureFor,
    val participatingMerchants: List<MarketplaceMerchant> = emptyList(),
    val deals: List<MarketplaceMerchant> = emptyList(),
    val validFrom: String? = null,
    val validTill: String? = null,
    @Json(name = "termsAndConditions") val termsAndConditionsMap: Map<String, Any>? = null
): Serializable {

    /**
     * A new adapter parses the map on every read, and a null parse result falls back to an empty
     * Document.
     */
    val descriptionDocument
        get() = CDAContentfulJsonAdapter().fromJson(descriptionMap) ?: Document()

    val termsAndConditionsDocument: Document?
        get() {
            val tc = termsAndConditionsMap
            // A null or empty map returns null without any parsing.
            if (tc.isNullOrEmpty()) return null

            return CDAContentfulJsonAdapter().fromJson(tc)
        }

    val thumbnailImage: String
        get() = (featureImageThumbnail ?: featureImageMedium ?: featureImage)?.url.orEmpty()

}
