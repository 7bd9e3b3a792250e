package com.ralrivio.cdg_comfortconnect.base.interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

/**
 * An interactor whose result is a stream. Invoking it runs [createFlow] on [getDispatcher] and drops null
 * emissions.
 */
abstract class FlowInteractor<in P, R> {

    operator fun invoke(params: P): Flow<R> = createFlow(params).filterNotNull().flowOn(getDispatcher())

    abstract fun createFlow(params: P): Flow<R?>

    abstract fun getDispatcher(): CoroutineDispatcher
}
