/*
 * Maps the nullable network response into domain objects. Missing strings become empty strings,
 * and a missing promo amount becomes zero. Nested preauth data is converted only when present, so
 * a null preauthInfo stays null.
 */
@file:JvmName("BookingPaymentInfoResponseKt")

package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.ngp.car_ride_data.domain.BookingPaymentInfo
import com.ralrivio.ngp.car_ride_data.domain.PreauthInfo
import com.ralrivio.ngp.car_ride_data.domain.PreauthStatus

fun BookingPaymentInfoResponse.toDomain() =
    BookingPaymentInfo(
        bookingId = bookingId.orEmpty(),
        bookingReference = bookingReference.orEmpty(),
        paymentMethod = paymentMethod.orEmpty(),
        cardRegNo = cardRegNo.orEmpty(),
        promoCode = promoCode.orEmpty(),
        promoAmount = promoAmount ?: .0,
        preauthInfo = preauthInfo?.toDomain()
    )

/**
 * Unlike the timestamps, message keeps its null instead of defaulting to an empty string.
 */
fun PreauthInfoResponse.toDomain() =
    PreauthInfo(
        status = PreauthStatus.fromString(status),
        preauthTriggerAt = preauthTriggerAt.orEmpty(),
        gracePeriodExpiresAt = gracePeriodExpiresAt.orEmpty(),
        message = message
    )
