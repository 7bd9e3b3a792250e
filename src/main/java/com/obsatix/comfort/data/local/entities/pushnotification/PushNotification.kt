/*
 * Models each kind of push notification as a closed set, so a when over it can be exhaustive.
 */
package com.obsatix.comfort.data.local.entities.pushnotification

sealed class PushNotification {
    data class SuccessfulBooking(val isVip: Boolean, val refId: String) : PushNotification()
    data class UnsuccessfulBooking(val isVip: Boolean, val message: String,
        val refId: String, val promptToChangeVehicle: Boolean) : PushNotification()
    data class StreetHailPaired(val refId: String) : PushNotification()
    data class StreetHailUnsuccessful(val message: String) : PushNotification()
    /**
     * Variants with no data are objects, so each is a single shared value.
     */
    object SilentNotification : PushNotification()
    object Survey : PushNotification()
    object NewsAndAnnouncement : PushNotification()
    object SuccessfulPayment : PushNotification()
    object DriverArrived : PushNotification()
}
