/*
 * Turns the repository's list of promo recommendations into one optional promo, and returns
 * failures as Result.Error instead of throwing them.
 */
package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import kotlin.coroutines.cancellation.CancellationException

class GetPromoRecommendationUseCaseImpl (
    private val promoRepository: PromoRepository
) : GetPromoRecommendationUseCase {

    override suspend fun invoke(params: GetPromoRecommendationUseCase.Params): Result<NgpPromoCode?> {
        return try {
            val promoList = promoRepository.getPromoRecommendation(params)
            // An empty list gives Result.Success(null), not an error, and any entries after the
            // first are dropped.
            Result.Success(promoList.firstOrNull())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates.
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}
