/*
 * Loads one cart by its id from the repository and maps the reply into a DealsCart, which is
 * emitted as a single Success when the flow is collected.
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

class GetCartUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<GetCartUseCase.Parameters, DealsCart>(coroutineDispatcher) {

    override fun execute(parameters: Parameters): Flow<Result<DealsCart>> = flow {
        val result = dealsRepository.getCart(parameters.cartID)
        emit(Result.Success(DealsCartMapper.toDealsCart(result)))
    }

    /**
     * The cart id goes to the repository unchanged, and an empty string is not checked for here.
     */
    data class Parameters(val cartID: String)
}
