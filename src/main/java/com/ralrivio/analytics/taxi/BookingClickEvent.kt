/*
 * Defines booking-screen click events for analytics, each carrying the category and action strings
 * the ClickEvent interface requires. Most use the category "Booking" with an action equal to the
 * constant's own name.
 */
package com.ralrivio.analytics.taxi


enum class BookingClickEvent(override val category: String, override val action: String) : ClickEvent {

    ExtraStopClick(category = "Booking", action = "ExtraStopClick"),
    PromoCodeClick(category = "Booking", action = "PromoCodeClick"),
    PaymentMethodClick(category = "Booking", action = "PaymentMethodClick"),
    DriverNotesClick(category = "Booking", action = "DriverNotesClick"),
    BookingTypeClick(category = "Booking", action = "BookingTypeClick"),
    AdvanceBookingClick(category = "Booking", action = "AdvanceBookingClick"),
    /**
     * Shares the action AdvanceBookingClick with the plain constant, so only the category tells
     * the two apart in reports.
     */
    AdvanceBookingBookARideClick(category = "Booking - googlemap", action = "AdvanceBookingClick"),
    BookNowClick(category = "Booking", action = "BookNowClick"),
    BookNowBookARideClick(category = "Booking - googlemap", action = "BookNowClick"),
    ComfortRideTaxiClick(category = "Booking", action = "ComfortRideTaxiClick"),
    ByMeterClick(category = "Booking", action = "ByMeterClick"),
    VehicleTypeClick(category = "Booking", action = "VehicleTypeClick"),
    ;




}
