package com.obsatix.comfort.rewards.landingrewards

import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.loyalty_data.domain.AdsBannerLoyalty

/** The loyalty banners as the landing screen's ads: the icon is the banner image, the link its deep link. */
fun mapAdsBanners(loyalty: AdsBannerLoyalty): AdsBanners =
    AdsBanners(
        loyalty.list.orEmpty().map { item ->
            AdsBanners.Banner(id = item.id, imageUrl = item.icon, title = item.title, deeplink = item.link)
        },
    )

fun AdsBanners.toBannerItems(): List<AdsBanners.Banner> = banners

fun AdsBanners.Banner.toAdsItem(): AdsCarouselUIData =
    AdsCarouselUIData(
        id = id.orEmpty(),
        title = title.orEmpty(),
        subtitle = "",
        description = "",
        icon = imageUrl.orEmpty(),
        iconTitle = "",
        iconDescription = "",
        action = "",
        isDeepLink = deeplink != null,
        link = deeplink,
        ctaLabel = null,
    )
