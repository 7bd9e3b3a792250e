package com.ralrivio.analytics.taxi

/**
 * Contract for events that expose their own category and action.
 */
interface ClickEvent {
    fun getCategory(): String
    fun getAction(): String
}
