/*
 * Adds a deal to an existing cart by splitting Parameters into a cart id and an
 * AddItemToCartRequest body, then maps the repository's reply into the updated DealsCart.
 */
package com.ralrivio.deals_data.usecases.shoppingcart

import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.api.request.AddItemToCartRequest
import com.ralrivio.deals_data.model.DealsCart
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.deals_data.repository.DealsRepository

class AddItemToCartUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<AddItemToCartUseCase.Parameters, DealsCart>(coroutineDispatcher) {
    /**
     * Emits exactly one Success after the repository call returns. An error thrown by the
     * repository is not turned into a Result inside this block.
     */
    override fun execute(parameters: Parameters): Flow<Result<DealsCart>> = flow {
        val result = dealsRepository.addItemToCart(
            parameters.cartId,
            AddItemToCartRequest(parameters.dealId, parameters.quantity, parameters.metaData)
        )
        emit(Result.Success(DealsCartMapper.toDealsCart(result)))
    }

    data class Parameters(
        val cartId: String,
        val dealId: String,
        val quantity: Int,
        val metaData: String? = null,
    )
}
