/*
 * Fetches the booking policy text from PolicyRepository for fixed section names and emits it once
 * per collection as a Flow of String.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.tnc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.core.usecases.NoParams
import com.ralrivio.cdg_comfortconnect.domain.repository.PolicyRepository

class GetBookingPolicy(
    private val repository: PolicyRepository
) : FlowInteractor<NoParams, String>() {
    /**
     * Fixed to Dispatchers.Default; unlike the promo interactors, no dispatcher can be injected.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    override fun getDispatcher(): CoroutineDispatcher = dispatcher
    override fun createFlow(params: NoParams): Flow<String> = flow {
        val content = repository.getPolicy(
            "Charter",
            "Terms of Use"
        )
        // orEmpty emits an empty string in place of a null content, so collectors never see null.
        emit(content.orEmpty())
    }
}
