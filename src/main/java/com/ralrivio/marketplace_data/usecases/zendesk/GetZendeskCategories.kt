/*
 * Returns the categories for reporting an order problem, fetched through OrderRepository. The
 * class adds no logic of its own.
 */
package com.ralrivio.marketplace_data.usecases.zendesk

import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskCategory
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The categories an order problem can be reported under. */
class GetZendeskCategories(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<ZenDeskCategory>>(coroutineDispatcher) {

    /**
     * The Unit parameter is ignored; getZendeskCategories takes no arguments.
     */
    override fun execute(parameters: Unit) = orderRepository.getZendeskCategories()
}
