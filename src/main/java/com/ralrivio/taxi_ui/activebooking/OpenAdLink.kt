/*
 * Forwards an ad click's ad id and URL to the fragment's openLink.
 */
package com.ralrivio.taxi_ui.activebooking

import com.ralrivio.taxi_data.events.AdClickEvent

private fun ActiveBookingFragment.openAdLink(event: AdClickEvent) {
  openLink(event.adsId, event.url)
}
