/*
 * After a 200 ms pause, acts on the tooltip's key. The AV service tile logs a shopfront entry
 * event and opens a web view at the adaptive URL, while the airport-ride badge fetches the
 * realtime location to decide airport handling.
 */
package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import kotlinx.coroutines.delay

internal suspend fun handleHighlightItemClickTooltip(
    tooltip: TooltipUiState.Tooltip?,
    fragment: ShopfrontFragment
) {
    delay(200)
    // A null tooltip or an unmatched key does nothing.
    when (tooltip?.key) {
        ShopFrontUIKey.SERVICE_TILE_AV.value -> {
            fragment.avAnalytics.trackAVShopfrontEntryEvent(
                AVAnalytics.EntryPoint.ShopfrontAVCard,
                true
            )
            fragment.shopFrontRoute.openWebView(
                fragment.getString(R.string.zig_driverless_title),
                fragment.shopfrontViewModel.resolveAdaptiveUrl()
            )
        }

        ShopFrontUIKey.CTA_BADGE_AIRPORT_RIDE.value -> {
            fragment.shopfrontViewModel.getRealtimeLocation {
                // The postcode is null when no location arrives.
                fragment.handleAirportRideClick(fragment.shopfrontViewModel.isAtAirportTerminal(it?.postcode))
            }
        }
    }
}
