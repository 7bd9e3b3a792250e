/*
 * Asks the repository to create a cart and maps the reply into a DealsCart, emitted once as
 * Success. GetDealsCartIdUseCase calls this when no cart id is saved.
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

class CreateCartUseCase(
    private val dealsRepository: DealsRepository,
    coroutineDispatcher: CoroutineDispatcher,

    ) : FlowUseCase<Unit, DealsCart>(coroutineDispatcher) {

    /**
     * The Unit parameter carries no input, because creating a cart needs none.
     */
    override fun execute(parameters: Unit): Flow<Result<DealsCart>> = flow {
        val result = dealsRepository.createCart()
        emit(Result.Success(DealsCartMapper.toDealsCart(result)))
    }
}
