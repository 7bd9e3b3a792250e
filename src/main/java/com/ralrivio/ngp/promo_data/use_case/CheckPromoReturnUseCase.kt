/*
 * Contract for checking a booking's promo, yielding a forfeited-or-returned message, no promo, or
 * a caught failure.
 */
package com.ralrivio.ngp.promo_data.use_case

interface CheckPromoReturnUseCase {

    sealed class Result {
        data class ForfeitedOrReturn(val message: String) : Result()
        data object NoPromo : Result()
        data class Error(val throwable: Throwable) : Result()
    }

    suspend operator fun invoke(bookingRef: String, promoCode: String?): Result

}
