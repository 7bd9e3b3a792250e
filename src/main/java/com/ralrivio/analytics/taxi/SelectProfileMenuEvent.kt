/*
 * Profile menu selections, each carrying a label. Four fixed objects have preset labels, and
 * Generic takes a label from the caller. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package com.ralrivio.analytics.taxi

sealed class SelectProfileMenuEvent(val label: String) {
    data class Generic(val eventLabel: String) : SelectProfileMenuEvent(eventLabel)
    object ManageFavourites : SelectProfileMenuEvent("Manage Favourites")
    object SendUsFeedback : SelectProfileMenuEvent("Send us a feedback")
    object ComfortProtect : SelectProfileMenuEvent("ComfortProtect")
    object ManagePayment : SelectProfileMenuEvent("Manage Payment")
}
