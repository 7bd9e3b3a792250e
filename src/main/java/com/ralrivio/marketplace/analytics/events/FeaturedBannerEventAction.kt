/*
 * Names the two featured banner event actions: select and copy.
 */
package com.ralrivio.marketplace.analytics.events

enum class FeaturedBannerEventAction {
    select, copy
}
