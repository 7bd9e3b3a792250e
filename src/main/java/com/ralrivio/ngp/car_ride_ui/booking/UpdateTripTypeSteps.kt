/*
 * Switches the booking between business and personal trip types and realigns payment. The trip
 * type is written and any business profile cleared first. Business trips whose payment mode needs
 * a business profile load it and store it with the card reference; other business trips finish
 * directly. Personal trips reset the trip tag and then either pick a default personal payment or
 * finish.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.orPayOnboardDomain
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase

import timber.log.Timber

internal suspend fun BookingViewModel.updateTripTypeSteps(isBusiness: Boolean, forceReloadProfile: Boolean, onCompleted: (() -> Unit)?, autoSelectBusinessPayment: Boolean, switchPaymentToPersonal: Boolean) {
    val tag = if (isBusiness) "Business" else "Personal"
    val currentPaymentDomain = paymentDomain.value
    Timber.tag("BookingAddendum").d("currentPaymentDomain :: $currentPaymentDomain")
    Timber.tag("BookingAddendum").d("Setting trip type: $tag $isBusiness")
    // Because the profile is cleared here, a business trip gets one back only through the success
    // action of executeZigBizProfileToPayload below.
    updateBookingPayload { it.copy(tripType = tag, zigBizProfilePayload = null) }

    // This is read after the trip type update, from the payload's current payment mode, and it
    // governs both the business branch and the personal refresh.
    val isZigBizMandatory = isZigBizProfileMandatory(currentBookingPayload.paymentMode)
    if (isBusiness) {
        if (isZigBizMandatory) {
            // The group ID is sent only when the payment captured at entry is a ZigBizDomain;
            // otherwise it is null.
            val referenceGroupId = if (currentPaymentDomain is ZigBizDomain) {
                currentPaymentDomain.groupId
            } else null

            val isCorpBilling = bookingPayload.value.paymentMode == PaymentMode.CorpBilling

            executeZigBizProfileToPayload(
                fallBackSuccessAction = { profilePayload ->
                    updateBookingPayload {
                        // The card reference comes from the payment captured at entry. When
                        // onCompleted is given, it runs in place of the insurance and fare
                        // refresh.
                        it.copy(
                            cardRegRef = if (currentPaymentDomain != null) (currentPaymentDomain as PaymentDomain).cardRegRef else null,
                            zigBizProfilePayload = profilePayload
                        )
                    }

                    onCompleted?.invoke() ?: refreshInsuranceThenFare(true)

                    if (autoSelectBusinessPayment) {
                        changePaymentModeToBusiness()
                    }
                },
                groupId = referenceGroupId,
                isZigBiz3TierEnabled = configRepository.isZigBiz3TierEnabled(),
                forceRemote = forceReloadProfile,
                hasSelectedCorpBilling = isCorpBilling,
                fallBackFailureAction = null
            )
        } else {
            onCompleted?.invoke()
            if(autoSelectBusinessPayment) {
                changePaymentModeToBusiness()
            }
        }
    } else {
        setTripTag(tag, "", "", "", isBooked = false)

        if (switchPaymentToPersonal) {
            // Switch to the first personal payment method, or pay onboard if there is none
            val defaultPersonalPaymentDomain = getDefaultPaymentUseCase(
                GetDefaultPaymentUseCase.Param(
                    selectionType = GetDefaultPaymentUseCase.SelectionType.FirstPersonal,
                    feature = currentBookingPayload.toBookingFeature(),
                )
            )

            setPaymentMode(defaultPersonalPaymentDomain.orPayOnboardDomain())
        } else {
            // Without onCompleted, a personal trip refreshes insurance and fare only if the
            // payment mode still needs a business profile. When onCompleted is given, no refresh
            // happens.
            onCompleted?.invoke() ?: if (isZigBizMandatory) refreshInsuranceThenFare(true) else Unit
        }
    }
}
