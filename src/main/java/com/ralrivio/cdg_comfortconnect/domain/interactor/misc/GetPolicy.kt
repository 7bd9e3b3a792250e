/*
 * Declares a flow interactor over PolicyRepository whose result type is Any. PolicyParams carries
 * no fields, so every request is built the same way, and getDispatcher returns the provider's IO
 * dispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.misc

import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.domain.repository.PolicyRepository

class GetPolicy(
    private val repository: PolicyRepository,
    provider: CoroutineDispatcherProvider,
) : FlowInteractor<GetPolicy.PolicyParams, Any>() {

    private val ioDispatcher = provider.io

    // Emits nothing and completes immediately.
    override fun createFlow(params: PolicyParams): Flow<Any> {
        return flow { }
    }

    override fun getDispatcher(): CoroutineDispatcher {
        return ioDispatcher
    }

    /**
     * It has no properties, so two instances differ only by identity.
     */
    class PolicyParams : InteractorParams
}
