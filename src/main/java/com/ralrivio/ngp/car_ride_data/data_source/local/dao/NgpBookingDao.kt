package com.ralrivio.ngp.car_ride_data.data_source.local.dao

/**
 * DAO for ngp bookings.
 * Yet to be defined
 */
interface NgpBookingDao {
}
