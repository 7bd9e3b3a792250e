package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.core.extensions.getFareType
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult

/**
 * Sets the chosen promo. Null clears it. A new code is kept only if the server verifies it;
 * otherwise the booking's original promo is restored.
 */
internal suspend fun ActiveBookingChangePaymentViewModel.applyVerifiedPromo(
    promo: NgpPromoCode?,
    onError: ((String) -> Unit)?,
) {
    if (promo == null) {
        setChosenPromo(null)
        return
    }
    // The code already on the booking is accepted again without verifying it.
    if (promo.promoCode == currentBookingArgs.promoCode?.promoCode) {
        setChosenPromo(promo)
        return
    }
    val result = verifyPromoCodeUseCase(
        VerifyPromoCodeUseCase.Params(
            promoCode = promo.promoCode,
            bookingType = currentBookingArgs.bookingType,
            fareType = currentBookingArgs.productId.getFareType(),
            bookingAt = timeUtils.formatToSGTZone(
                currentBookingArgs.advPickupTime,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            ),
            paymentMode = currentPairStreetHailParam.paymentMode,
            pickupAddressRef = currentBookingArgs.pickUpAddressRef,
            destinationAddressRef = currentBookingArgs.destinationAddressRef,
            intermediateAddressRef = currentBookingArgs.intermediateAddressRef,
            tokenId = currentPairStreetHailParam.maskedCardNo,
            cardReferenceId = currentPairStreetHailParam.cardRegRef
        )
    )
    when (result) {
        is VerifyPromoResult.Success -> setChosenPromo(result.promo)
        is VerifyPromoResult.Fail -> {
            // On failure, reverts to the booking's promo and passes the server message to onError,
            // if one is given.
            setChosenPromo(currentBookingArgs.promoCode)
            onError?.invoke(result.message)
        }
    }
}
