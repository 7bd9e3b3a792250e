/*
 * Models in-app messaging events: opening chat, or a chat initialization failure carrying its
 * error.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

sealed class InAppMessageEvent {
    data object GoToChat : InAppMessageEvent()
    data class ChatInitializationFailed(val error: Throwable) : InAppMessageEvent()
}
