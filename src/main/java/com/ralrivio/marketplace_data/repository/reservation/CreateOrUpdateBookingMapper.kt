package com.ralrivio.marketplace_data.repository.reservation

import com.ralrivio.marketplace_data.api.request.CreateOrUpdateBooking
import com.ralrivio.marketplace_data.model.params.CreateOrUpdateBookingParameters

/** The booking request: the time as epoch seconds in the booking's zone, the phone parts as their digits. */
fun CreateOrUpdateBookingParameters.toCreateOrUpdateBooking() = CreateOrUpdateBooking(
    restaurantId = restaurantId,
    reservationId = reservationId?.toString(),
    dateTime = dateTimeInEpochSecond,
    email = email.orEmpty(),
    lastName = lastName,
    firstName = firstName,
    notes = notes,
    phoneCountryCode = phoneCountryCode.orEmpty().filter(Char::isDigit).toIntOrNull() ?: 0,
    mobile = mobile?.filter(Char::isDigit)?.ifEmpty { null },
    adults = adults,
    children = children,
    content = content
)
