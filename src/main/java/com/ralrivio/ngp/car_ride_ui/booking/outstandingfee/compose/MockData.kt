/*
 * Defines two fixed fee lists at top level: FEE_UI_LIST holds BookingFeeItemUIData rows and
 * FEE_LIST holds domain AdditionalFee records. Both are built once, when this file's top-level
 * values are first used.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.compose

import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.BookingFeeItemUIData
import java.time.ZonedDateTime

/**
 * The second value is a date-time text for the two fees and a code for the promo row. The promo
 * amount is negative, so summing the list gives 10.0 + 12.32 − 3.23 = 19.09.
 */
val FEE_UI_LIST = listOf(
    BookingFeeItemUIData("Cancellation Fee", "11 Jan 2025, 11:21", 10.0),
    BookingFeeItemUIData("No-Show Fee", "12 Jan 2025, 12:21", 12.32),
    BookingFeeItemUIData("Promo Code", "PROMOTEST", -3.23)
)
/**
 * createdAt comes from ZonedDateTime.now() when this list is initialised, so it differs between
 * runs. amount and orgChargeAmt match.
 */
val FEE_LIST = listOf(
    AdditionalFee(
        feeId = "123",
        feeType = FeeType.NO_SHOW,
        jobNo = "",
        createdDate = ZonedDateTime.now(),
        amount = 10.0,
        orgChargeAmt = 10.0
    ),
    AdditionalFee(
        feeId = "456",
        feeType = FeeType.CANCELLATION,
        jobNo = "",
        createdDate = ZonedDateTime.now(),
        amount = 12.32,
        orgChargeAmt = 12.32
    )
)
