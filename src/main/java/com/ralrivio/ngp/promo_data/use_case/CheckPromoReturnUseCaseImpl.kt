/*
 * Checks whether a booking's promo was forfeited or returned by polling the promo repository. With
 * a promo code given, checkPromoReturn calls the repository and recurses after a pause while the
 * response asks for a retry; any response that ends polling maps to NoPromo. A forfeited or
 * returned promo arrives only as a thrown NGPApiError, which toFailure maps to ForfeitedOrReturn
 * or Error.
 */
package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class CheckPromoReturnUseCaseImpl(private val promoRepository: PromoRepository) :
    CheckPromoReturnUseCase {
    companion object CheckPromoResultCode {
        const val FORFEITED_OR_RETURN_PROMO_CODE =
            "ForfeitedOrReturnPromoCode" // Error code returned when the promo is forfeited or returned.
        const val RETURN_PROMO_CODE = 4 // Compared against the API error's responseCode
        /**
         * Retries are counted after the first call, so polling can make up to 21 calls with 20
         * pauses of 500 ms, about 10 s of waiting.
         */
        private const val MAXIMUM_API_RETRIES_CALL = 20
        private const val RETRY_RESPONSE_CODE = 5  // Compared against the response's responseCode field
        private const val RETRY_DELAY_TIME = 500L // ms
    }

    override suspend fun invoke(
        bookingRef: String,
        promoCode: String?
    ): CheckPromoReturnUseCase.Result = when {
        promoCode.isNullOrEmpty() -> CheckPromoReturnUseCase.Result.NoPromo
        else -> checkPromoReturn(bookingRef, 0, 0)
    }

    private suspend fun checkPromoReturn(
        bookingRef: String,
        retries: Int,
        delay: Long
    ): CheckPromoReturnUseCase.Result {
        // The delay is zero on the first call, so only retries wait.
        delay(delay)
        return try {
            val apiResponse = promoRepository.checkPromoReturn(bookingRef)
            val responseCode = apiResponse.responseCode
            return if (responseCode == RETRY_RESPONSE_CODE && retries < MAXIMUM_API_RETRIES_CALL) {
                checkPromoReturn(
                    bookingRef = bookingRef,
                    retries = retries + 1,
                    delay = RETRY_DELAY_TIME
                )
            } else CheckPromoReturnUseCase.Result.NoPromo
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an Error result.
            throw e
        } catch (t: Throwable) {
            t.toFailure()
        }
    }

    private fun Throwable.toFailure(): CheckPromoReturnUseCase.Result = when (this) {
        is NGPApiError -> {
            val responseCode = responseCode
            // Either the error code string or the numeric response code is enough to mark the
            // promo forfeited or returned.
            if (error.code == FORFEITED_OR_RETURN_PROMO_CODE || responseCode == CheckPromoResultCode.RETURN_PROMO_CODE) {
                CheckPromoReturnUseCase.Result.ForfeitedOrReturn(errorMessage)
            } else {
                CheckPromoReturnUseCase.Result.Error(this)
            }
        }

        else -> CheckPromoReturnUseCase.Result.Error(this)
    }
}
