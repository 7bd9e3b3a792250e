/*
 * Plain data for one carousel ad item; only link and ctaLabel may be null.
 */
package com.ralrivio.accompanist.designsystem.component

data class AdsCarouselUIData(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val icon: String,
    val iconTitle: String,
    val iconDescription: String,
    val action: String,
    val isDeepLink: Boolean,
    val link: String?,
    val ctaLabel: String?,
)
