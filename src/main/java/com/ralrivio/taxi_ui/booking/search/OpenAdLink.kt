/*
 * Opens an ad's URL through openLinkOf, together with its ad id.
 */
package com.ralrivio.taxi_ui.booking.search

import com.ralrivio.taxi_data.events.AdClickEvent

internal suspend fun SearchingFragment.openAdLink(event:AdClickEvent) {
        openLinkOf(event.adsId, event.url)
    }
