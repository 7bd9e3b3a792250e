/*
 * Shows a surge dialog built from the event's surge indicator, unless a fragment tagged "surge"
 * already exists.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.taxi_data.events.SurgeInfoEvent

internal fun BookingFragment.showSurgeDialog(surge: SurgeInfoEvent) {
  val surgeDialog = SurgeDialog.factory.create(surge.surgeIndicator)

  if (childFragmentManager.findFragmentByTag("surge") == null) {
    surgeDialog.show(childFragmentManager, "surge")
  }
}
