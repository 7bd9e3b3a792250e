/*
 * String constants that name storage keys for marketplace data: top navigation, restaurant lists,
 * merchants, categories, upcoming orders and reservations, and the user profile. Because they are
 * const, they are inlined at every use, so changing a value changes the key that is read and
 * written.
 */
package com.ralrivio.core.utils

object MarketplaceStorageKeys {
    const val CONTENTFUL_CMS_TOP_NAVIGATION = "contentful_cms_top_navigation"
    const val EXPLORE_ALL_RESTAURANTS = "explore_all_restaurants"
    const val EXPLORE_NEW_RESTAURANTS = "explore_new_restaurants"
    const val EXPLORE_RECENTLY_VIEWED_MERCHANTS = "explore_recently_viewed_merchants"
    const val EXPLORE_RECOMMENDED_MERCHANTS = "explore_recommended_merchants"
    const val FNB_CATEGORIES = "fnb_categories"
    const val ORDER_HISTORY_UPCOMING = "order_history_upcoming"
    const val RESERVATION_HISTORY_UPCOMING = "reservation_history_upcoming"
    const val USER_PROFILE = "user_profile"
}
