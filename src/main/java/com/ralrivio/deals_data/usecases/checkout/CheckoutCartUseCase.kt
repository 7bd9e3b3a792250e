/*
 * Checks out a cart through DealsRepository and emits the mapped CheckoutInfo as a single success.
 * Nothing runs until the returned flow is collected, and the dispatcher is handed unchanged to the
 * FlowUseCase base.
 */
package com.ralrivio.deals_data.usecases.checkout

import com.ralrivio.core.shopfront.usecase.FlowUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.CheckoutInfo
import com.ralrivio.deals_data.model.DealsCartMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.deals_data.repository.DealsRepository

class CheckoutCartUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<CheckoutCartUseCase.Parameters?, CheckoutInfo>(coroutineDispatcher) {

    override fun execute(parameters: Parameters?): Flow<Result<CheckoutInfo>> {
        return flow {
            // A null parameters throws NullPointerException on collection, before checkout is
            // called; with default Parameters the cart id is empty and draft is true.
            val checkoutResponse = dealsRepository.checkout(parameters!!.cartId, parameters.draft)
            val checkoutInfo = DealsCartMapper.toCheckoutInfo(checkoutResponse)
            emit(Result.Success(checkoutInfo))
        }
    }

    data class Parameters(
        val cartId: String = "",
        val draft: Boolean = true
    )
}
