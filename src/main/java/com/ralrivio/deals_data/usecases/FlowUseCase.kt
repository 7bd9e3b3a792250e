package com.ralrivio.deals_data.usecases

import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Runs the flow returned by [execute] on the given dispatcher.
 * Exceptions are logged and emitted as [Result.Error].
 * @param P The type of input parameters
 * @param R The type of the result of the execution
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    operator fun invoke(params: P): Flow<Result<R>> {
        // catch handles only exceptions from the flow built by execute, not from the collector;
        // flowOn then runs both that flow and catch on the dispatcher.
        return execute(params)
            .catch { e ->
                Timber.e(e)
                emit(Result.Error(e))
            }
            .flowOn(coroutineDispatcher)
    }


    protected abstract fun execute(parameters: P): Flow<Result<R>>
}
