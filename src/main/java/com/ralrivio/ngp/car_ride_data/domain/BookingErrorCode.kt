/*
 * Maps numeric booking error codes to named cases; fromCode returns null for any unlisted code,
 * such as 5.
 */
package com.ralrivio.ngp.car_ride_data.domain

enum class BookingErrorCode(val code:Int) {
    DOUBLE_BOOKING(4),
    PROMO_ERROR(10),
    FARE_EXPIRED(11),
    ZIG_BIZ_POLICY_EXCEPTION(14);

    companion object{
        fun fromCode(code:Int): BookingErrorCode?{
            return entries.firstOrNull { it.code == code }
        }
    }
}
