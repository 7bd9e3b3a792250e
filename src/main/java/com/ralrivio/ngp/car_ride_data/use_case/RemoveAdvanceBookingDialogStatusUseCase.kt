/*
 * Contract for clearing saved advance booking dialog status, optionally per booking.
 */
package com.ralrivio.ngp.car_ride_data.use_case

public fun interface RemoveAdvanceBookingDialogStatusUseCase {

    public operator fun invoke(bookingId: String?)
}
