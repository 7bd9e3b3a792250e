/*
 * Builds FullStory custom event names from the chosen fare category or fare item and sends them
 * through the shared analytics tracker. The chosen values go into the event name itself, not into
 * event properties.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.extensions.removeAllWhiteSpaces
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import java.util.Locale

class FareSelectionAnalyticsImpl(
  private val tracker: RalriVioAnalytics
) : FareSelectionAnalytics {

  companion object {
    const val EVENT_CLICK_FILTER = "event_Click%sFilter"      // formatted with category name
  }

  override fun trackCategorySelected(categoryName: String) {
    val eventName = EVENT_CLICK_FILTER.format(categoryName)
    tracker.trackEvent(FullStoryCustomEvent(eventName))
  }

  override fun trackFareItemSelected(fare: NgpFares) {
    val pdtDesc = fare.pdtDesc?.removeAllWhiteSpaces()
    val fareType = fare.fareType?.lowercase()?.capitalize(Locale.getDefault())
    // A null description or fare type becomes the text "null" in the name. For example, "Standard
    // Taxi", seater 4 and "FLAT" give event_ClickStandardTaxi4SeaterFlat.
    val eventName = "event_Click" + pdtDesc + fare.seater + "Seater" + fareType
    tracker.trackEvent(FullStoryCustomEvent(eventName))
  }
}
