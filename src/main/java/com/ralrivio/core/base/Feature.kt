/*
 * Enum of sixteen features. Six of them have boolean shortcuts that compare this with one
 * constant, and isAV stands for AutonomousVehicle.
 */
package com.ralrivio.core.base

enum class Feature {
    Taxi, SelectAddress, Deeplink, AdvBooking,
    BusServices, StreetHail, Outstanding,
    AutonomousVehicle, MeetGreet, ManagePayment, EditPayment,
    EditAdvance, WelcomeToSG, TippingPayment, Others,Pudo
    ;

    val isTaxi get() = Taxi == this
    val isSelectAddress get() = SelectAddress == this
    val isDeeplink get() = Deeplink == this
    val isAdvBooking get() = AdvBooking == this
    val isStreetHail get() = StreetHail == this
    val isAV get() = AutonomousVehicle == this
}
