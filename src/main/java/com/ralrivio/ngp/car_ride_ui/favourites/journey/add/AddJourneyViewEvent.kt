/*
 * One-off results of the add/edit journey screen: save, update or remove success, or an error with
 * its cause.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

sealed class AddJourneyViewEvent {
    object SaveSuccess : AddJourneyViewEvent()

    object UpdateSuccess : AddJourneyViewEvent()

    object RemoveSuccess : AddJourneyViewEvent()

    data class Error(val throwable: Throwable, val isFriendlyErrorMessage: Boolean = false) :
        AddJourneyViewEvent()
}
