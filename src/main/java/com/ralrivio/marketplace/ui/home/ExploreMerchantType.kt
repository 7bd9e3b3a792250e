/*
 * Lists the explore sections the home screen can show, each carrying the string resource used as
 * its title; the view holder branches on these objects.
 */
package com.ralrivio.marketplace.ui.home

import androidx.annotation.StringRes
import com.ralrivio.marketplace.R

sealed class ExploreMerchantType(@StringRes val resId: Int) {
    object MerchantsNearby : ExploreMerchantType(R.string.merchants_nearby)
    object RecentlyViewed : ExploreMerchantType(R.string.recently_viewed)
    object AllRestaurants : ExploreMerchantType(R.string.all_restaurants)
    object Recommended : ExploreMerchantType(R.string.recommended)
    object Trending : ExploreMerchantType(R.string.trending)
}
