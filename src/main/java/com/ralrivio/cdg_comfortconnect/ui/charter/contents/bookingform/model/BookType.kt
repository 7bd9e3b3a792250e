/*
 * Booking kinds: one-way, two-way or hourly.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.model

internal enum class BookType {

    OneWay,
    TwoWay,
    Hourly;
}
