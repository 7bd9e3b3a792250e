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

class UpdateItemCartUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<UpdateItemCartUseCase.Parameters, DealsCart>(coroutineDispatcher) {

    /**
     * @param dealId:      Unique identifier for the item being added to the cart (deal ID)
     * @param quantity:    Quantity of item added to the cart
     * @param metadata:    Additional information about the item.
     */
    data class Parameters(
        val cartId: String,
        val dealId: String,
        val quantity: Int,
        val metadata: String? = null,
    )

    /**
     * Cold flow: nothing reaches the repository until collection, and each collection sends the
     * update again.
     */
    override fun execute(parameters: Parameters): Flow<Result<DealsCart>> {
        return flow {
            // The update reuses the add-item request shape. Quantity is not checked here, so zero
            // or negative values reach the repository unchanged, and a null metadata is sent as
            // null.
            val request = AddItemToCartRequest(
                dealId = parameters.dealId,
                quantity = parameters.quantity,
                metadata = parameters.metadata
            )
            val response = dealsRepository.updateItemInCart(
                cartId = parameters.cartId,
                request = request
            )
            emit(Result.Success(DealsCartMapper.toDealsCart(response)))
        }
    }
}
