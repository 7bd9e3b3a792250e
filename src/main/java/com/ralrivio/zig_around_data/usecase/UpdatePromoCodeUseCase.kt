/*
 * Applies or removes a promo code for a reference through the repository. The caller picks the
 * operation with an Action subtype; execute builds a PromoCodeRequest and sends it to
 * applyPromoCode or removePromoCode. unwrap then returns the possibly null PromoCode or throws the
 * exception derived from a non-success result.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.data.datasources.remote.request.PromoCodeDataRequest
import com.ralrivio.zig_around_data.data.datasources.remote.request.PromoCodeRequest
import com.ralrivio.zig_around_data.model.promocode.PromoCode
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.zig_around_data.data.repository.BookingRepository as ZigAroundRepository
import com.ralrivio.core.util.result.isSuccess
import com.ralrivio.core.util.result.toException

class UpdatePromoCodeUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repo: ZigAroundRepository
) : CoroutineUseCase<UpdatePromoCodeUseCase.Action, PromoCode?>(coroutineDispatcher) {

    /**
     * Sealed, so the when in execute needs no else branch, and a new subtype stops execute
     * compiling until it is handled.
     */
    sealed class Action(open val referenceId: String) {

        data class ApplyPromoCode(override val referenceId: String, val promoCode: String) :
            Action(referenceId)

        data class RemovePromoCode(override val referenceId: String) : Action(referenceId)
    }

    /**
     * Shared by both branches so failure handling is the same for each: a non-success Result is
     * converted and thrown, never returned.
     */
    private fun Result<PromoCode>.unwrap(): PromoCode? {
        if (!isSuccess) throw toException()
        return data
    }

    /**
     * Removal sends the same request shape with promoCode set to null, so only the repository
     * method chosen separates the two actions.
     */
    override suspend fun execute(action: Action): PromoCode? {
        return when (action) {
            is Action.ApplyPromoCode ->
                repo.applyPromoCode(
                    PromoCodeRequest(
                        dataRequest = PromoCodeDataRequest(
                            referenceId = action.referenceId,
                            promoCode = action.promoCode
                        )
                    )
                ).unwrap()

            is Action.RemovePromoCode ->
                repo.removePromoCode(
                    PromoCodeRequest(
                        dataRequest = PromoCodeDataRequest(
                            referenceId = action.referenceId,
                            promoCode = null
                        )
                    )
                ).unwrap()
        }
    }
}
