package com.ralrivio.zig_around_ui.analyticevents

/**
 * value is the event string, e.g. SCREEN_VIEW gives "ScreenView". It differs from name, so send
 * value.
 */
enum class EventDetail(
    val value: String,
) {
    SCREEN_VIEW("ScreenView"),
    CLICK("Click"),
    SWIPE("Swipe"),
}
