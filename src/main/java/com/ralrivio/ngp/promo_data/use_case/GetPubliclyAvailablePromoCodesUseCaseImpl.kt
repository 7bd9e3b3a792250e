package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.repository.PromoRepository
import kotlin.coroutines.cancellation.CancellationException

class GetPubliclyAvailablePromoCodesUseCaseImpl(
    private val promoRepository: PromoRepository
) : GetPubliclyAvailablePromoCodesUseCase {

    override suspend fun invoke(params: GetPubliclyAvailablePromoCodesUseCase.Params): Result<List<NgpPromoCode>> {
        // Every Throwable from the repository other than cancellation comes back as Result.Error, so failures reach the
        // caller as a value rather than an exception.
        return try {
            val result = promoRepository.getPromoCodeList(params)
            Result.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }
    }
}
