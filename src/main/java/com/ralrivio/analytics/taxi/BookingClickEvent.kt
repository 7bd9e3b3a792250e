package com.ralrivio.analytics.taxi

import unnamed.ClickEvent

/**
 * Each entry carries the analytics category and action sent for one booking click.
 */
enum class BookingClickEvent(private val category: String, private val action: String) : ClickEvent {

    ExtraStopClick(category = "Booking", action = "ExtraStopClick"),
    PromoCodeClick(category = "Booking", action = "PromoCodeClick"),
    PaymentMethodClick(category = "Booking", action = "PaymentMethodClick"),
    DriverNotesClick(category = "Booking", action = "DriverNotesClick"),
    BookingTypeClick(category = "Booking", action = "BookingTypeClick"),
    AdvanceBookingClick(category = "Booking", action = "AdvanceBookingClick"),
    /**
     * Shares its action with AdvanceBookingClick; only the category tells these two apart in
     * analytics.
     */
    AdvanceBookingBookARideClick(category = "Booking - googlemap", action = "AdvanceBookingClick"),
    BookNowClick(category = "Booking", action = "BookNowClick"),
    BookNowBookARideClick(category = "Booking - googlemap", action = "BookNowClick"),
    ComfortRideTaxiClick(category = "Booking", action = "ComfortRideTaxiClick"),
    ByMeterClick(category = "Booking", action = "ByMeterClick"),
    VehicleTypeClick(category = "Booking", action = "VehicleTypeClick"),
    ;

    override fun category(): String = category

    override fun action(): String = action


}
