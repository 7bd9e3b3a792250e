package com.ralrivio.core.analytics.base

/** Screens whose events follow a tracking strategy; [key] is the screen's key in the remote config. */
enum class EventTrackingScreen(val key: String) {
    SHOPFRONT("shopfront"),
    AV_WEB("av_web"),
}
