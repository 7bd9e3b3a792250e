package com.ralrivio.marketplace.ui.tnc

/** Where an event was sent from: the promo terms, or the screen named [value]. */
sealed class EventSource(val value: String) {
    object Promo : EventSource("promo")
    class Screen(name: String) : EventSource(name)
}
