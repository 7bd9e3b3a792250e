/*
 * Removes the promo code from a booking. It builds a request that holds only the booking
 * reference, sends it through the repository's remove call, and maps each emitted result into one
 * that carries the promo code data from the response. Loading and error results pass through, and
 * any other result kind becomes no-new-data.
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

class RemovePromoCodeUseCase(
    private val repository: PromoCodeRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<RemovePromoCodeUseCase.Params, PromoCodeApplied>(coroutineDispatcher) {

    override fun execute(parameters: Params): Flow<Result<PromoCodeApplied>> {
        // No promo code is set on the request, so the booking reference alone is sent.
        val promoCodeDataRequest = PromoCodeAppliedRequest(
            dataRequest = PromoCodeAppliedDataRequest(
                bookingReference = parameters.bookingReference
            )
        )

        return repository.removePromoCode(promoCodeDataRequest).map {
            when (it) {
                is Result.Success -> {
                    // A successful call still becomes an error when the meta flag is false or
                    // null, or when the response is missing; that error wraps the meta message.
                    if (it.data.meta.isSuccess == true)
                        (it.data.response?.let { applied -> Result.Success(applied) } ?: Result.Error(Exception(it.data.meta.message)))
                    else
                        Result.Error(Exception(it.data.meta.message))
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

    data class Params(val bookingReference: String)
}
