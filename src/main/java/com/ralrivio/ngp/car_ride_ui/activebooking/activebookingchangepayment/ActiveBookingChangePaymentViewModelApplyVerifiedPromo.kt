/*
 * Checks a promo the rider picked against the current booking and stores the result as the chosen
 * promo. A null promo clears the choice. The promo already on the booking is kept without a server
 * check. Any other promo goes to the verify use case, which is built from the booking arguments
 * and the street-hail payment parameters. On failure the booking's own promo is restored and the
 * message is passed to the optional error callback.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult

internal suspend fun ActiveBookingChangePaymentViewModel.applyVerifiedPromo(
    promo: NgpPromoCode?,
    onError: ((String) -> Unit)?,
) {
    if (promo == null) {
        setChosenPromo(null)
        return
    }
    // A code matching the booking's existing promo counts as already valid, so no verify call is
    // made and the passed object is stored as is.
    if (promo.promoCode == currentBookingArgs.promoCode?.promoCode) {
        setChosenPromo(promo)
        return
    }
    // The pickup time is formatted with an explicit offset pattern before it is sent. The payment
    // fields come from the street-hail parameters, not from the booking arguments.
    val result = verifyPromoCodeUseCase(
        VerifyPromoCodeUseCase.Params(
            promoCode = promo.promoCode,
            jobType = currentBookingArgs.bookingType,
            fareType = currentBookingArgs.fareType,
            pickupTime = timeUtils.formatToSGTZone(
                currentBookingArgs.advPickupTime,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            ),
            paymentAppCode = currentPairStreetHailParam.paymentMode,
            pickupAddrRef = currentBookingArgs.pickUpAddrRef,
            destAddrRef = currentBookingArgs.destAddrRef,
            intermediateAddrRef = currentBookingArgs.intermediateAddrRef,
            maskedCardNo = currentPairStreetHailParam.maskedCardNo,
            cardRegRef = currentPairStreetHailParam.cardRegRef
        )
    )
    // On success the promo returned by the use case is stored, which may differ from the one
    // passed in.
    when (result) {
        is VerifyPromoResult.Success -> setChosenPromo(result.promo)
        is VerifyPromoResult.Fail -> {
            // Falling back to the booking's promo undoes the rejected pick. If the booking had
            // none, this clears the choice.
            setChosenPromo(currentBookingArgs.promoCode)
            onError?.invoke(result.message)
        }
    }
}
