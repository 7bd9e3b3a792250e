/*
 * Wraps applying and removing a promo code in flows of Result, both through one shared helper so
 * they behave identically.
 */
package com.ralrivio.airport_shuttle_data.api.repository.promocode

import com.ralrivio.airport_shuttle_data.api.datasource.PromoCodeDataSource
import com.ralrivio.airport_shuttle_data.api.request.PromoCodeAppliedRequest
import com.ralrivio.airport_shuttle_data.api.response.PromoCodeAppliedResponse
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A promo code on a shuttle booking; the use cases read the answer's meta themselves. */
interface PromoCodeDataRepository {
    fun applyPromoCode(request: PromoCodeAppliedRequest): Flow<Result<PromoCodeAppliedResponse>>
    fun removePromoCode(request: PromoCodeAppliedRequest): Flow<Result<PromoCodeAppliedResponse>>
}

class PromoCodeDataRepositoryImpl(private val remote: PromoCodeDataSource) : PromoCodeDataRepository {
    override fun applyPromoCode(request: PromoCodeAppliedRequest) = call { remote.applyPromoCode(request) }

    /**
     * Same wrapping as apply; the two differ only in the data source method they call.
     */
    override fun removePromoCode(request: PromoCodeAppliedRequest) = call { remote.removePromoCode(request) }

    /**
     * Emits Loading, then either Success with whatever response parses, even one whose meta
     * reports failure, or Error with a thrown exception; the request runs only when the flow is
     * collected.
     */
    private fun call(block: suspend () -> PromoCodeAppliedResponse): Flow<Result<PromoCodeAppliedResponse>> =
        flow {
            emit(Result.Loading)
            try {
                emit(Result.Success(block()))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
}
