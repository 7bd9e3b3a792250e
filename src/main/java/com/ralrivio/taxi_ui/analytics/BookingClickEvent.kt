/*
 * Analytics events for booking clicks, each constant holding the category and action that
 * categoryName and actionName return.
 */
package com.ralrivio.taxi_ui.analytics

import unnamed.AnalyticsEvent

enum class BookingClickEvent(private val category: String, private val action: String) : AnalyticsEvent {

    ExtraStopClick("Booking", "ExtraStopClick"),
    PromoCodeClick("Booking", "PromoCodeClick"),
    PaymentMethodClick("Booking", "PaymentMethodClick"),
    DriverNotesClick("Booking", "DriverNotesClick"),
    BookingTypeClick("Booking", "BookingTypeClick"),
    AdvanceBookingClick("Booking", "AdvanceBookingClick"),
    /**
     * This constant and BookNowBookARideClick reuse the actions of AdvanceBookingClick and
     * BookNowClick, so only the category tells each pair apart.
     */
    AdvanceBookingBookARideClick("Booking - googlemap", "AdvanceBookingClick"),
    BookNowClick("Booking", "BookNowClick"),
    BookNowBookARideClick("Booking - googlemap", "BookNowClick"),
    ComfortRideTaxiClick("Booking", "ComfortRideTaxiClick"),
    ByMeterClick("Booking", "ByMeterClick"),
    VehicleTypeClick("Booking", "VehicleTypeClick");

    override fun actionName(): String {
        return action
    }

    override fun categoryName(): String {
        return category
    }

}
