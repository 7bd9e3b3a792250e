/*
 * Copies the four splash ad fields from the settings response. When splashAdv is absent it still
 * returns a SplashAds, with all four fields null.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.SettingsResponse
import com.ralrivio.taxi_data.local.entities.SplashAds

object SplashAdsMapper {
    fun map(response: SettingsResponse) =
        SplashAds(
            actionUrl = response.splashAdv?.actionUrl,
            imageUrl = response.splashAdv?.imageUrl,
            message = response.splashAdv?.message,
            promoCode  = response.splashAdv?.promoCode
        )
}
