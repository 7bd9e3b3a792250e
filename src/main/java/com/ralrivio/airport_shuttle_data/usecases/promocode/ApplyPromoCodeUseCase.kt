/*
 * Applies a promo code to a booking. It puts the booking reference and code into a request, passes
 * it to the promo code repository, and turns each emitted repository result into a result that
 * carries only the applied promo code. A success whose meta flag is not true, or whose response is
 * absent, becomes an error built from the meta message. Loading and error results pass through,
 * and any other result becomes no-new-data.
 */
package com.ralrivio.airport_shuttle_data.usecases.promocode

import com.ralrivio.airport_shuttle_data.api.request.PromoCodeAppliedRequest
import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeApplied
import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeAppliedDataRequest
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.ralrivio.airport_shuttle_data.api.repository.promocode.PromoCodeDataRepository as PromoCodeRepository

class ApplyPromoCodeUseCase(
    private val repository: PromoCodeRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<ApplyPromoCodeUseCase.Params, PromoCodeApplied>(coroutineDispatcher) {

    override fun execute(parameters: Params): Flow<Result<PromoCodeApplied>> {
        val promoCodeDataRequest = PromoCodeAppliedRequest(
            dataRequest = PromoCodeAppliedDataRequest(
                bookingReference = parameters.bookingReference,
                promoCode = parameters.promoCode
            )
        )

        return repository.applyPromoCode(promoCodeDataRequest).map {
            when (it) {
                is Result.Success -> {
                    // Comparing with true makes a null flag count as failure, the same as false.
                    if (it.data.meta.isSuccess == true) {
                        (it.data.response?.let { applied -> Result.Success(applied) } ?: Result.Error(Exception(it.data.meta.message)))
                    } else {
                        Result.Error(Exception(it.data.meta.message))
                    }
                }

                is Result.Loading -> {
                    Result.Loading
                }

                is Result.Error -> {
                    Result.Error(it.throwable)
                }

                else -> {
                    Result.NoNewData
                }
            }
        }
    }

    /**
     * Both values go into the request as they are; nothing here checks them for blank text.
     */
    data class Params(val bookingReference: String, val promoCode: String)
}
