/*
 * Transportation platform setup on the fragment consists solely of resetting the camera.
 */
package com.ralrivio.taxi_ui.activebooking

private fun ActiveBookingFragment.initTransportationPlatforms() {
  resetCamera()
}
