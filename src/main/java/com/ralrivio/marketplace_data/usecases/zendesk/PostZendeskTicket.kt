package com.ralrivio.marketplace_data.usecases.zendesk

import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskReportPayload
import com.ralrivio.marketplace_data.repository.order.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher

/** Files the user's report about an order; true once it is sent. */
class PostZendeskTicket(
    private val orderRepository: OrderRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<ZenDeskReportPayload, Boolean>(coroutineDispatcher) {

    override fun execute(parameters: ZenDeskReportPayload) = orderRepository.postZendeskTicket(parameters)
}
