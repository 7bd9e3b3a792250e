/*
 * Selects how CdgSwipeToAction's bar and label react: FADE fades label, hides bar; COVER keeps
 * label; COVER_AND_FADE fades it.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

enum class SwipeOnActionForContentMode {
	FADE, COVER, COVER_AND_FADE
}
