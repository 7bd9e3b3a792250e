/*
 * Passes the insurance carried by an event payload to the fragment's handleInsurance.
 */
package com.ralrivio.taxi_ui.activebooking

import unnamed.EventPayload

private fun ActiveBookingFragment.handleInsuranceEvent(event: EventPayload) {
  handleInsurance(event.insurance)
}
