/*
 * Booking-history filter choices that GetBookings passes to the repository.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.booking

enum class FilterType {
    Upcoming,
    Past,
    All
}
