/*
 * Names the five categories a search event can carry, such as mainpage.
 */
package com.ralrivio.marketplace.analytics.events

enum class SearchEventCategory {
    mainpage, showcase, favourites, filter, merchantlist
}
