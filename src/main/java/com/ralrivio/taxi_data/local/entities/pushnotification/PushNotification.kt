/*
 * Models each push notification kind as a subtype of one sealed class, so a `when` over it can be
 * exhaustive without an else branch; kinds with no payload are singleton objects, and kinds
 * carrying ids, messages or flags are data classes compared by value.
 */
package com.ralrivio.taxi_data.local.entities.pushnotification

sealed class PushNotification {

    object DriverArrived : PushNotification()

    object SuccessfulPayment : PushNotification()

    data class PaymentForceChangeOnboard(val refId: String, val message: String) :
        PushNotification()

    data class PaymentModificationFailed(val refId: String, val message: String) :
        PushNotification()

    data class PaymentModificationSuccess(val refId: String) : PushNotification()

    data class PaymentPreAuthFail(val refId: String, val message: String) :
        PushNotification()

    data class PaxNoShow(val refId: String) : PushNotification()

    data class StreetHailPaired(val refId: String) : PushNotification()

    data class StreetHailUnsuccessful(val message: String) : PushNotification()

    object NewsAndAnnouncement : PushNotification()

    object Survey : PushNotification()

    /**
     * Here message comes before refId, while SuccessfulBooking puts refId first, so positional
     * constructor calls must follow each declaration's order.
     */
    data class UnsuccessfulBooking(
        val isVip: Boolean,
        val message: String,
        val refId: String,
        val promptToChangeVehicle: Boolean,
    ) :
        PushNotification()

    data class SuccessfulBooking(
        val isVip: Boolean,
        val refId: String,
        val message: String,
    ) :
        PushNotification()

    object SilentNotification: PushNotification()
}
