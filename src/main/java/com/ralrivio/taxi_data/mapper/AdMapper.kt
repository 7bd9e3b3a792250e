/*
 * Turns an ads banner list response into ad entities. Each banner becomes an image ad or a web ad
 * depending on its imageUrl, and both kinds carry the same copied fields.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.AdsBannerListResponse
import com.ralrivio.taxi_data.api.response.AdsBannerResponse
import com.ralrivio.taxi_data.local.entities.ads.AdsEntity
import com.ralrivio.taxi_data.local.entities.ads.ImageAdsEntity
import com.ralrivio.taxi_data.local.entities.ads.WebAdsEntity

object AdMapper {
    /**
     * Gives an empty list when responseCode is not 0 or when the response's list is null.
     * Otherwise the banners keep their order.
     */
    fun map(response: AdsBannerListResponse): List<AdsEntity> {
        val list: MutableList<AdsEntity> = mutableListOf()
        // Only responseCode 0 is read as success; any other code returns the empty list without
        // looking at the banners.
        if (response.responseCode == 0) {
            response.list?.forEach { list.add(mapEntity(it)) }
            return list
        } else
            return list
    }

    private fun mapEntity(response: AdsBannerResponse): AdsEntity {
        // Only a non-blank URL that is not an image is shown as a web ad
        return if (isImageUrl(response.imageUrl) || response.imageUrl.isNullOrBlank()) {
            ImageAdsEntity(
                adsID = response.id,
                bigImageUrl = response.bigImageUrl,
                promoCode = response.promoCode,
                actionUrl = response.actionUrl,
                displayUrl = response.imageUrl
            )
        } else {
            WebAdsEntity(
                adsID = response.id,
                bigImageUrl = response.bigImageUrl,
                promoCode = response.promoCode,
                actionUrl = response.actionUrl,
                displayUrl = response.imageUrl
            )
        }
    }

    /**
     * This is a plain, case-sensitive substring test. "a.png?w=2" counts as an image, while
     * "a.jpeg" or "a.PNG" does not, and a null URL gives false.
     */
    private fun isImageUrl(url: String?): Boolean {
        return url?.let { it.contains(".jpg") || it.contains(".png") } ?: false
    }

}
