/*
 * Calls the promo repository to verify a code and turns the outcome into a VerifyPromoResult. A
 * returned promo becomes Success. A missing promo, or any throwable other than cancellation,
 * becomes Fail with a PromoInvalidType and a message. API errors are classified by their error and
 * response codes, while other throwables keep their own message.
 */
package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.or
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.promo_data.domain.PromoInvalidType
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import java.util.concurrent.CancellationException

internal class VerifyPromoCodeUseCaseImpl(
    private val promoRepository: PromoRepository,
) : VerifyPromoCodeUseCase {

    companion object {
        /**
         * Message used when the repository returns no promo, and the text passed to `or` alongside
         * a non-API exception's message.
         */
        const val DEFAULT_INVALID_PROMO_MESSAGE = "The promo code is not valid"
    }

    override suspend fun invoke(
        params: VerifyPromoCodeUseCase.Params,
    ): VerifyPromoResult {
        // Failures become Result.Error, but coroutine cancellation is propagated
        val result = try {
            Result.Success(promoRepository.verifyPromoCode(params))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.Error(e)
        }
        val throwable = result.exceptionOrNull()
        return if (throwable == null) {
            // No throwable but no data still counts as invalid: a null promo yields Fail of type
            // Other with the default message.
            result.data?.let { promo ->
                VerifyPromoResult.Success(promo = promo)
            } ?: VerifyPromoResult.Fail(
                type = PromoInvalidType.Other,
                message = DEFAULT_INVALID_PROMO_MESSAGE
            )
        } else {
            when (throwable) {
                is NGPApiError -> {
                    // Location is tested before Payment, so a code pair that matches both checks
                    // is reported as Location, and one that matches neither is Other.
                    val failType = if (PromoInvalidType.isLocationType(
                            errorCode = throwable.error.code,
                            responseCode = throwable.responseCode
                        )
                    ) {
                        PromoInvalidType.Location
                    } else if (
                        PromoInvalidType.isPaymentType(
                            errorCode = throwable.error.code,
                            responseCode = throwable.responseCode
                        )
                    ) {
                        PromoInvalidType.Payment
                    } else {
                        PromoInvalidType.Other
                    }

                    // API failures carry the server-supplied errorMessage rather than the default
                    // text.
                    VerifyPromoResult.Fail(
                        type = failType,
                        message = throwable.errorMessage
                    )
                }

                else -> {
                    VerifyPromoResult.Fail(
                        type = PromoInvalidType.Other,
                        message = throwable.message.or(DEFAULT_INVALID_PROMO_MESSAGE)
                    )
                }
            }
        }
    }

}
