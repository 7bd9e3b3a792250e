/*
 * Contract for click events that expose a category string and an action string.
 */
package com.ralrivio.analytics.taxi

interface ClickEvent {
    val category: String
    val action: String
}
