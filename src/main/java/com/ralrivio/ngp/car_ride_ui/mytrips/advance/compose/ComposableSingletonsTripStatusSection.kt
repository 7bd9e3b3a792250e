/*
 * Provides three sample status renderings. The first is a payment-failed notice with isDisplay set
 * to true. The other two are TripStatusSection states built from TripStatusSectionData; they share
 * trip and status text and differ in whether the driver and vehicle fields are filled and which
 * click handlers are passed.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ralrivio.ngp.car_ride_ui.R

internal val tripStatusSectionLambda1 = @Composable {
    TripStatusConfirmedNotice(
        icon = R.drawable.ic_warning_outline,
        title = "Payment Failed",
        backgroundColor = Color(0xFFFFEBEE),
        isDisplay = true,
        message =  "We couldn't process your payment. Please update your payment method.",
        onActionClick = { }
    )
}

internal val tripStatusSectionLambda2 = @Composable {
    // The third argument is passed by position as null. Kotlin allows this because it sits in its
    // declared slot after named arguments that are also in their own positions.
    val data =  TripStatusSectionData(
        tripInfo = "Advanced Booking: 26 Feb 2026, 03:45 PM",
        driverStatus = "We have reserved a driver and vehicle for you. Your driver information will be updated by 30 min before pickup time.",
        null,
        driverPhoto = null,
        driverName = null,
        contactNumber = null,
        vehicleNo = null,
        vehicleName = null,
    )
    // Only onTripMenuClick is given, so the message and contact-driver handlers keep their
    // defaults, matching the null driver fields.
    TripStatusSection(
        data = data,
        onTripMenuClick = { },
    )
}

internal val tripStatusSectionLambda3 = @Composable {
    val data =  TripStatusSectionData(
        tripInfo = "Advanced Booking: 26 Feb 2026, 03:45 PM",
        driverStatus = "We have reserved a driver and vehicle for you. Your driver information will be updated by 30 min before pickup time.",
        null,
        driverPhoto = "https://example.com/driver-photo.jpg",
        driverName = "John Doe",
        contactNumber = "+6591234567",
        vehicleNo = "SHA1234X",
        vehicleName = "Sample Cab Toyota Prius",
    )
    // Here the message and contact-driver handlers are both supplied as no-ops, alongside filled
    // driver and vehicle fields.
    TripStatusSection(
        data = data,
        onTripMenuClick = { },
        onMessageClick = { },
        onContactDriverClick = { }
    )
}
