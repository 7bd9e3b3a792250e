/*
 * Supplies two sample renderings of TripFareSection on a fixed background, each building a
 * TripFareSectionData inline. They differ in whether card details and a promo code are present.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralrivio.core.domain.PaymentMode

internal val tripFareSectionLambda1 = @Composable {
    Column (modifier = Modifier.background(Color(0xFFF5F5F5))) {
        // Every optional field is filled here, including a PromoCodeData that pairs a promo
        // description with its discount amount.
        TripFareSection(fareData = TripFareSectionData(
            title = "Fare Details",
            paymentMode = PaymentMode.CreditCard,
            cardType = "VISA",
            cardNumber = "1234567890123456",
            profile = "Personal/Business",
            estimateLabel = "$13.50 - $15.50",
            promoCode = PromoCodeData("$5 Off Taxi Rides to Malls", "-$4.00")
        ))
    }
}

internal val tripFareSectionLambda2 = @Composable {
    Column (modifier = Modifier.background(Color(0xFFF5F5F5))) {
        // An empty cardType, a null cardNumber and a null promoCode exercise the section with no
        // card details and no promo.
        TripFareSection(fareData = TripFareSectionData(
            title = "Fare Details",
            paymentMode = PaymentMode.CreditCard,
            cardType = "",
            cardNumber = null,
            profile = "Personal",
            estimateLabel = "$15.50",
            promoCode = null
        ))
    }
}
