/*
 * Pays with PayLah in two steps. It first asks for the express checkout status of the given card
 * and only pre-authorizes the amount when that status is "Enabled". An error from either use case
 * is returned unchanged. A non-zero or missing response code, or a missing status, becomes an
 * error that carries the server message. "Expired" and "Disabled" also remove the PayLah payment
 * stored on the device before asking the user to pair again.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.exceptions.PayLahPreAuthFailedException
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthPayLahUseCase
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import com.ralrivio.payment.domain.usecase.ngp.PayWithPaylahUseCase.Param

class PayWithPaylahUseCaseImpl(
    private val deviceID: String,
    private val getPaylahECStatusUseCase: GetPayLahECStatusUseCase,
    private val paylahPreAuthUseCase: PreAuthPayLahUseCase,
    private val paymentRepository: PaymentRepository,
): PayWithPaylahUseCase {
    /**
     * Succeeds only when the pre-auth response code is 0. A null code is treated as -1, so it
     * fails with PayLahPreAuthFailedException.
     */
    private suspend fun payLahPreAuthEarMarking(param: Param): Result<Unit> {
        // The arguments are positional, so their order must match the Params constructor. deviceID
        // comes from this instance, not from param.
        val preAuthParam = PreAuthPayLahUseCase.Params(
            param.cardRegRef,
            param.pdtId,
            param.paymentMode,
            param.amt,
            param.refID,
            param.insuranceActivated,
            param.freeInsurance,
            param.userEligibility,
            deviceID,
            param.jobType,
            param.advPickupTime,
            param.additionalFeeIds,
            param.fareAmt,
            param.promotionCode
        )
        with(paylahPreAuthUseCase.invoke(preAuthParam)) {
            this.exceptionOrNull()?.apply {
                return Result.Error(this)
            }
            // Assumes a result with no exception always carries data; otherwise this throws a
            // NullPointerException.
            val result = this.data!!
            return (result.responseCode ?: -1).takeIf {it == 0}?.run {
                Result.Success(Unit)
            } ?: run {
                Result.Error(PayLahPreAuthFailedException())
            }
        }
    }

    override suspend fun invoke(param: Param): Result<Unit> {
        with(getPaylahECStatusUseCase.invoke(GetPayLahECStatusUseCase.Params(cardRegRef = param.cardRegRef))) {
            this.exceptionOrNull()?.apply {
                return Result.Error(this)
            }
            val resultInfo = this.data!!

            // A null code becomes -1, so it fails the check below and returns the server message
            // as an error.
            val responseCode = resultInfo.responseCode ?: -1
            //responseCode = 0 - success
            if (responseCode != 0) return Result.Error(Throwable(resultInfo.message))
            val setupStatus = resultInfo.setupStatus ?: return Result.Error(Throwable(resultInfo.message))

            // Matching is exact and case-sensitive. For example, "enabled" falls through to the
            // else branch and yields the server message.
            return when(setupStatus) {
                "Enabled" -> {
                    payLahPreAuthEarMarking(param)
                }

                "Expired" -> {
                    // The stored PayLah entry is removed before the error is returned, so the
                    // stale pairing is no longer offered.
                    paymentRepository.removePaymentLocally(PaymentMode.PayLah)
                    Result.Error(Throwable("PayLah! express checkout is no longer valid. Please pair again."))
                }

                "Pending" -> Result.Error(Throwable("You have a pending PayLah! express checkout setup. Please complete in PayLah! app."))

                "Disabled" -> {
                    paymentRepository.removePaymentLocally(PaymentMode.PayLah)
                    Result.Error(Throwable("PayLah! express checkout is no longer valid. Please pair again."))
                }

                else -> Result.Error(Throwable(resultInfo.message))
            }
        }
    }
}
