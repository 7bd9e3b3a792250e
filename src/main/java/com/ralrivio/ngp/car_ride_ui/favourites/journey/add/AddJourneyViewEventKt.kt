/*
 * Turns a stored event class name back into its success object; Error, unknown names and null all
 * give null.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

fun parseAddJourneyViewEvent(eventName: String?): AddJourneyViewEvent? {
    return when {
        eventName == AddJourneyViewEvent.SaveSuccess::class.simpleName -> AddJourneyViewEvent.SaveSuccess
        eventName == AddJourneyViewEvent.UpdateSuccess::class.simpleName -> AddJourneyViewEvent.UpdateSuccess
        eventName == AddJourneyViewEvent.RemoveSuccess::class.simpleName -> AddJourneyViewEvent.RemoveSuccess
        else -> null
    }
}
