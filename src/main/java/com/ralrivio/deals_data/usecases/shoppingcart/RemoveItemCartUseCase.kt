/*
 * Removes one deal from a shopping cart and reports the updated cart as a single-value flow. The
 * repository call runs inside the flow builder, so nothing is requested until a collector
 * subscribes. The response is then mapped to a DealsCart and wrapped in Result.Success.
 */
package com.ralrivio.deals_data.usecases.shoppingcart

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.DealsCart
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.deals_data.repository.DealsRepository

class RemoveItemCartUseCase (
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
): FlowUseCase<RemoveItemCartUseCase.Parameters, DealsCart>(coroutineDispatcher) {
    data class Parameters(
        val cartId: String,
        val dealId: String,
    )

    override fun execute(parameters: Parameters): Flow<Result<DealsCart>> {
        return flow {
            // Any exception thrown here leaves the flow as is, because this block emits no failure
            // Result of its own.
            val response = dealsRepository.removeItemFromCart(parameters.cartId, parameters.dealId)
            emit(Result.Success(DealsCartMapper.toDealsCart(response)))
        }
    }
}
