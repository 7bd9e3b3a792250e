/*
 * Holds an optional list of banner entries, each with display texts, icon texts, an action, a
 * link, a deeplink flag and an id.
 */
package com.ralrivio.loyalty_data.domain

class AdsBannerLoyalty(
    val list: List<AdsBannerLoyaltyItem>?
) {
    class AdsBannerLoyaltyItem(
        val title: String,
        val subtitle: String,
        val description: String,
        val isDeeplink: Boolean,
        val icon: String,
        val iconTitle: String,
        val iconDescription: String,
        val action: String,
        val link: String,
        val id: String
    )
}
