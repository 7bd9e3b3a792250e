/*
 * Declares three content modes for swipe actions: fade, cover, or both.
 */
package com.ralrivio.taxi_ui.activebooking.cancelTrip.compose

enum class SwipeOnActionForContentMode {
    FADE,
    COVER,
    COVER_AND_FADE
}
