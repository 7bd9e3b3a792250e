/*
 * Declares a contract to look up, store and clear booking details, with lookups keyed by reference
 * ID.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

interface NgpBookingDetailCache {

    fun getBookingDetail(refID: String): NgpBookingDetail?

    fun setBookingDetails(bookingDetails: NgpBookingDetail)

    fun clearCache()
}
