/*
 * Runs the payment pre-authorisation for a booking. It stamps the request with the device UDID,
 * runs the booking checks, then calls the gateway use case that matches the payment mode. The
 * checks run in a fixed order: trip reason, then blacklist, then ZigBiz business-trip pre-auth.
 * The first result that is not Success is returned, and the gateway is never called. Each gateway
 * reply becomes a PreAuthResult, with the BaseSuccess responseCode choosing Success,
 * TripReasonRequired, PaymentTokenExpired or Failed, and exceptions after the UDID lookup, other
 * than cancellation, are returned as Failed.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.core.util.extension.getAsTinyInt
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.use_case.GetDeviceUDIDUseCase
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.use_case.PreAuthCabchargeUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthCreditCardUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthGooglePayUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase
import com.ralrivio.ngp.payment_data.use_case.ValidateBlacklistUseCase
import com.ralrivio.payment.domain.model.PreAuthCombinationParam
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.domain.usecase.ngp.PayWithNETSUseCase
import com.ralrivio.payment.domain.usecase.ngp.PayWithPaylahUseCase

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state of its own beyond the injected use cases, and each invoke works from its own copy
 * of the parameters.
 */
class PreAuthPaymentUseCaseImpl(
    private val getDeviceUDIDUseCase: GetDeviceUDIDUseCase,

    private val validateBlacklistUseCase: ValidateBlacklistUseCase,
    private val payWithNETSUseCase: PayWithNETSUseCase,
    private val cabChargePaymentUseCase: PreAuthCabchargeUseCase,
    private val creditCardPaymentUseCase: PreAuthCreditCardUseCase,
    private val payLahPaymentUseCase: PayWithPaylahUseCase,
    private val preAuthZigBizUseCase: PreAuthZigBizUseCase,
    private val preAuthGooglePayUseCase: PreAuthGooglePayUseCase
) : PreAuthPaymentUseCase {

    override suspend operator fun invoke(param: PreAuthCombinationParam): PreAuthResult {
        // The UDID is fetched before the try, so an exception from that lookup reaches the caller
        // instead of becoming Failed; copy leaves the caller's param untouched.
        val augmentedParam = param.copy(deviceUDID = getDeviceUDIDUseCase())
        return try {
            val bookingValidationResult = validateBookingPayload(augmentedParam)
            // Only a Success from validation leads to a gateway call; TripReasonRequired or Failed
            // from validation is handed back unchanged.
            if (bookingValidationResult is PreAuthResult.Success) {
                processPaymentByMode(augmentedParam)
            } else {
                bookingValidationResult
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still cancels it, instead of the
            // generic catch below turning it into Failed.
            throw e
        } catch (e: Exception) {
            // Any other exception from validation or a gateway call is logged and returned as
            // Failed carrying the cause.
            Timber.e(e)
            PreAuthResult.Failed(e)
        }
    }

    private suspend fun validateBookingPayload(param: PreAuthCombinationParam): PreAuthResult {
        // This flag ignores isEditAdvanceBooking, which the skip condition below adds;
        // processPaymentByMode builds the same three-part test, so both agree on which bookings
        // skip pre-auth.
        val isAdvanceBooking = param.jobType == "ADVANCE"
        val isAj7daysAdvance = isAdvanceBooking && param.aj7daysFlag

        // Checked before any network call; a null, empty or whitespace-only reason stops
        // CorpBilling and CabCharge bookings here.
        if (requiresTripReason(param.paymentMode) && param.tripReason.isNullOrBlank()) {
            return PreAuthResult.TripReasonRequired
        }
        // Example: CreditCard, jobType "ADVANCE", aj7daysFlag true, isEditAdvanceBooking false
        // skips the blacklist, and processPaymentByMode then returns Success without a card
        // pre-auth; editing that booking (isEditAdvanceBooking true) runs both.
        val shouldSkipPreAuth = isAj7daysAdvance && !param.isEditAdvanceBooking &&
                (param.paymentMode == PaymentMode.CreditCard || param.paymentMode == PaymentMode.PayLah)
        if (requiresPaymentValidation(param.paymentMode) && !shouldSkipPreAuth) {
            val blacklistResult = validatePayment(param.paymentMode, param.maskedCardNumber)
            if (blacklistResult != PreAuthResult.Success) return blacklistResult
        }

        // A business trip with a ZigBiz profile gets a ZigBiz pre-auth on top of its mode's own
        // pre-auth, so CreditCard makes a ZigBiz call and then a card call. CorpBilling is left
        // out because processPaymentByMode runs the ZigBiz pre-auth for it, which keeps it to a
        // single call.
        if (param.isBusinessTrip && param.zigBizProfilePayload != null && param.paymentMode != PaymentMode.CorpBilling) {
            val zigBizResult = preAuthZigBiz(param)
            if (zigBizResult != PreAuthResult.Success) return zigBizResult
        }

        return PreAuthResult.Success

    }

    /**
     * These five modes skip the blacklist check, and every other mode, such as CreditCard, PayLah
     * or Nets, goes through it.
     */
    private fun requiresPaymentValidation(paymentMode: PaymentMode): Boolean {
        return paymentMode != PaymentMode.PayOnboard &&
                paymentMode != PaymentMode.Cash &&
                paymentMode != PaymentMode.CorpBilling &&
                paymentMode != PaymentMode.CabCharge &&
                paymentMode != PaymentMode.GooglePay
    }

    /**
     * Blacklist check keyed on the masked card number and mode. Any Result other than
     * Result.Success becomes Failed, carrying whatever exception that Result holds.
     */
    private suspend fun validatePayment(paymentMode: PaymentMode, maskedCardNo: String?): PreAuthResult {
        return when (
            val result = validateBlacklistUseCase(
                ValidateBlacklistUseCase.Params(
                    maskedCardNo = maskedCardNo,
                    paymentMode = paymentMode
                )
            )
        ) {
            is Result.Success -> PreAuthResult.Success
            else -> PreAuthResult.Failed(result.exceptionOrNull())
        }
    }

    private suspend fun preAuthZigBiz(param: PreAuthCombinationParam): PreAuthResult {
        val params = getZigBizParam(param)
        val result = preAuthZigBizUseCase(params)
        // A call can succeed at transport level and still be refused. A non-zero responseCode in
        // the payload becomes Failed with the server's message, while 0 is Success.
        return if (result.isSuccess) {
            // The success value is read as a BaseSuccess to reach its responseCode and message.
            val payload = result.getOrNull() as BaseSuccess
            if (payload.responseCode != 0) {
                val error = Throwable(payload.message)
                Timber.e(error, "preAuthZigBiz error 200")
                PreAuthResult.Failed(error)
            } else {
                PreAuthResult.Success
            }
        } else {
            PreAuthResult.Failed(result.exceptionOrNull())
        }
    }

    /**
     * A null zigBizProfilePayload, which is possible on the CorpBilling path, sends empty strings
     * for zigBizUserId, companyId, groupId and zigBizPaymentType.
     */
    private fun getZigBizParam(param: PreAuthCombinationParam): PreAuthZigBizUseCase.Params {
        // The amount is sent as its string form and a null productId as an empty string; the other
        // booking fields pass through unchanged.
        return PreAuthZigBizUseCase.Params(
            zigBizUserId = param.zigBizProfilePayload?.userId.orEmpty(),
            refID = param.refID,
            companyId = param.zigBizProfilePayload?.companyId.orEmpty(),
            groupId = param.zigBizProfilePayload?.groupId.orEmpty(),
            zigBizPaymentType = param.zigBizProfilePayload?.paymentType.orEmpty(),
            preauthAmt = param.preAuthAmount.toString(),
            pdtId = param.productId.orEmpty(),
            vehTypeId = param.vehicleTypeId,
            jobType = param.jobType,
            pickupAddrRef = param.pickupAddrRef,
            pickupAddrLat = param.pickupAddrLat,
            pickupAddrLng = param.pickupAddrLng,
            destAddrRef = param.destAddrRef,
            destAddrLat = param.destAddrLat,
            destAddrLng = param.destAddrLng,
            advPickupTime = param.advPickupTime,
            deviceUDID = param.deviceUDID,
            additionalFeeIds = param.additionalFeeIds,
            fareAmt = param.fareAmt,
            promotionCode = param.promotionCode
        )
    }

    private suspend fun processPaymentByMode(param: PreAuthCombinationParam): PreAuthResult {
        // Same skip test as validateBookingPayload. Because validation already skipped the
        // blacklist for these bookings, a skipped CreditCard or PayLah booking makes no payment
        // call at all.
        val isAj7daysAdvance = param.jobType == "ADVANCE" && param.aj7daysFlag && !param.isEditAdvanceBooking
        // PayOnboard and Cash need no pre-auth. Each remaining listed mode has one gateway call,
        // and any mode not listed returns Failed with no cause.
        return when (param.paymentMode) {
            PaymentMode.PayOnboard -> PreAuthResult.Success
            PaymentMode.Cash -> PreAuthResult.Success
            PaymentMode.CreditCard -> {
                if (isAj7daysAdvance) {
                    Timber.d("AJ 7-Days ADVANCE created: Skipping preauth for CreditCard")
                    PreAuthResult.Success
                } else {
                    performCreditCardPreAuth(param)
                }
            }
            PaymentMode.PayLah -> {
                if (isAj7daysAdvance) {
                    Timber.d("AJ 7-Days ADVANCE created: Skipping preauth for PayLah")
                    PreAuthResult.Success
                } else {
                    performPayLahPreAuth(param)
                }
            }
            // CorpBilling is pre-authorised only through ZigBiz, which the validation step left
            // out for this mode.
            PaymentMode.CorpBilling -> preAuthZigBiz(param)
            PaymentMode.Nets -> performNetsPreAuth(param)
            PaymentMode.CabCharge -> performCabChargePreAuth(param)
            PaymentMode.GooglePay -> performGooglePayPreAuth(param)
            else -> PreAuthResult.Failed()
        }
    }

    /**
     * Only these two modes need a trip reason before pre-auth; for others the gateway can still
     * ask for one through response code 5.
     */
    private fun requiresTripReason(paymentMode: PaymentMode): Boolean {
        return paymentMode == PaymentMode.CorpBilling || paymentMode == PaymentMode.CabCharge
    }

    /**
     * Card pre-auth keyed on the registered card reference, with a null reference sent as an empty
     * string. hasTripReason is a string, "0" when tripReason is null, and a whitespace-only reason
     * counts as present here, unlike in the CabCharge call.
     */
    private suspend fun performCreditCardPreAuth(param: PreAuthCombinationParam): PreAuthResult {
        return when (
            val result = creditCardPaymentUseCase(
                PreAuthCreditCardUseCase.Params(
                    cardRegRef = param.cardRegRef.orEmpty(),
                    fareType = param.fareType,
                    vehTypeID = param.vehicleTypeId?.toString(),
                    hasTripReason = param.tripReason?.isNotEmpty()?.getAsTinyInt()?.toString() ?: "0",
                    preauthAmt = param.preAuthAmount,
                    refID = param.refID,
                    deviceUDID = param.deviceUDID,
                    jobType = param.jobType,
                    advPickupTime = param.advPickupTime,
                    pickupAddrRef = param.pickupAddrRef,
                    pickupAddrLat = param.pickupAddrLat,
                    pickupAddrLng = param.pickupAddrLng,
                    destAddrRef = param.destAddrRef,
                    destAddrLat = param.destAddrLat,
                    destAddrLng = param.destAddrLng,
                    insuranceActivated = param.insuranceActivated,
                    freeInsurance = param.freeInsurance,
                    userEligibility = param.userEligibility,
                    additionalFeeIds = param.additionalFeeIds,
                    fareAmt = param.fareAmt,
                    promotionCode = param.promotionCode
                )
            )
        ) {
            is Result.Success -> {
                // The success value is read as a BaseSuccess so its responseCode can choose the
                // outcome.
                val payload = result.data as BaseSuccess
                when (payload.responseCode) {
                    0 -> PreAuthResult.Success
                    // Code 5 lets the caller ask for a trip reason and retry, rather than treating
                    // the booking as a plain failure.
                    5 -> PreAuthResult.TripReasonRequired
                    else -> PreAuthResult.Failed(Throwable(payload.message))
                }
            }
            else -> PreAuthResult.Failed(result.exceptionOrNull())
        }
    }
    /**
     * Built the same way as the card call but sends the Google Pay token instead of a card
     * reference, and its reply mapping adds code 2.
     */
    private suspend fun performGooglePayPreAuth(param: PreAuthCombinationParam): PreAuthResult {
        return when (
            val result = preAuthGooglePayUseCase(
                PreAuthGooglePayUseCase.Params(
                    paymentToken = param.googlePayToken,
                    fareType = param.fareType, // fare type
                    vehTypeID = param.vehicleTypeId?.toString(),
                    hasTripReason = param.tripReason?.isNotEmpty()?.getAsTinyInt()?.toString() ?: "0",
                    preauthAmt = param.preAuthAmount,
                    refID = param.refID,
                    deviceUDID = param.deviceUDID,
                    jobType = param.jobType,
                    advPickupTime = param.advPickupTime,
                    pickupAddrRef = param.pickupAddrRef,
                    pickupAddrLat = param.pickupAddrLat,
                    pickupAddrLng = param.pickupAddrLng,
                    destAddrRef = param.destAddrRef,
                    destAddrLat = param.destAddrLat,
                    destAddrLng = param.destAddrLng,
                    insuranceActivated = param.insuranceActivated,
                    freeInsurance = param.freeInsurance,
                    userEligibility = param.userEligibility,
                    additionalFeeIds = param.additionalFeeIds,
                    fareAmt = param.fareAmt,
                    promotionCode = param.promotionCode
                )
            )
        ) {
            is Result.Success -> {
                val payload = result.data as BaseSuccess
                when (payload.responseCode) {
                    0 -> PreAuthResult.Success
                    5 -> PreAuthResult.TripReasonRequired
                    2 -> PreAuthResult.PaymentTokenExpired // the Google Pay token expired
                    else -> PreAuthResult.Failed(Throwable(payload.message))
                }
            }
            else -> PreAuthResult.Failed(result.exceptionOrNull())
        }
    }
    /**
     * Unlike the card path, fareType comes from getFareType on the productId, and the pre-auth
     * amount is sent as discFareAmt. Any Result.Success counts as Success, with no responseCode
     * check.
     */
    private suspend fun performNetsPreAuth(param: PreAuthCombinationParam): PreAuthResult {
        return when (
            val result = payWithNETSUseCase(
                PayWithNETSUseCase.Params(
                    fareType = getFareType(param.productId),
                    discFareAmt = param.preAuthAmount,
                    cardRegRef = param.cardRegRef.orEmpty(),
                    fareAmt = param.fareAmt,
                    refID = param.refID,
                    insuranceActivated = param.insuranceActivated,
                    freeInsurance = param.freeInsurance,
                    userEligibility = param.userEligibility,
                    jobType = param.jobType,
                    deviceUDID = param.deviceUDID,
                    advPickupTime = param.advPickupTime,
                    additionalFeeIds = param.additionalFeeIds,
                    promotionCode = param.promotionCode
                )
            )
        ) {
            is Result.Success -> PreAuthResult.Success
            else -> PreAuthResult.Failed(result.exceptionOrNull())
        }
    }

    /**
     * The mode is fixed to PayLah and the amount is sent as a string. As with NETS, any
     * Result.Success is Success, with no responseCode check.
     */
    private suspend fun performPayLahPreAuth(param: PreAuthCombinationParam): PreAuthResult {
        return when (
            val result = payLahPaymentUseCase(
                PayWithPaylahUseCase.Param(
                    cardRegRef = param.cardRegRef.orEmpty(),
                    refID = param.refID,
                    pdtId = param.productId.orEmpty(),
                    paymentMode = PaymentMode.PayLah,
                    amt = param.preAuthAmount.toString(),
                    deviceUDID = param.deviceUDID,
                    insuranceActivated = param.insuranceActivated,
                    freeInsurance = param.freeInsurance,
                    userEligibility = param.userEligibility,
                    jobType = param.jobType,
                    advPickupTime = param.advPickupTime,
                    additionalFeeIds = param.additionalFeeIds,
                    fareAmt = param.fareAmt,
                    promotionCode = param.promotionCode,
                )
            )
        ) {
            is Result.Success -> PreAuthResult.Success
            else -> PreAuthResult.Failed(result.exceptionOrNull())
        }
    }

    /**
     * hasTripReason is a Boolean here and is false for a blank reason, while the card and Google
     * Pay calls send a "0" or tinyint string.
     */
    private suspend fun performCabChargePreAuth(param: PreAuthCombinationParam): PreAuthResult {
        val result = cabChargePaymentUseCase(
            PreAuthCabchargeUseCase.Params(
                cardRegRef = param.cardRegRef.orEmpty(),
                vehTypeID = param.vehicleTypeId,
                hasTripReason = !param.tripReason.isNullOrBlank(),
                fareType = param.fareType,
                preauthAmt = param.preAuthAmount,
                refID = param.refID,
                deviceUDID = param.deviceUDID,
                pickupAddrRef = param.pickupAddrRef,
                pickupAddrLat = param.pickupAddrLat,
                pickupAddrLng = param.pickupAddrLng,
                destAddrRef = param.destAddrRef,
                destAddrLat = param.destAddrLat,
                destAddrLng = param.destAddrLng,
                jobType = param.jobType,
                advPickupTime = param.advPickupTime,
                additionalFeeIds = param.additionalFeeIds,
                fareAmt = param.fareAmt,
                promotionCode = param.promotionCode
            )
        )
        // Same mapping as the card path: 0 is Success, 5 asks for a trip reason, any other code is
        // Failed with the payload message.
        return if (result.isSuccess) {
            val payload = result.getOrNull() as BaseSuccess
            when (payload.responseCode) {
                0 -> PreAuthResult.Success
                5 -> PreAuthResult.TripReasonRequired
                else -> PreAuthResult.Failed(Throwable(payload.message))
            }
        } else {
            PreAuthResult.Failed(result.exceptionOrNull())
        }
    }
}
