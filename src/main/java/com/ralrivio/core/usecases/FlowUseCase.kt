/*
 * Returns the Flow from execute with its upstream run on the injected dispatcher. An exception
 * thrown upstream is logged and emitted as a final Result.Error.
 */
package com.ralrivio.core.usecases

import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

abstract class FlowUseCase<in P : Any, R>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    protected abstract fun execute(parameters: P): Flow<Result<R>>

    operator fun invoke(parameters: P): Flow<Result<R>> = execute(parameters)
        .catch { e ->
            Timber.e(e)
            // After this item the flow completes, so collectors see the error as the last value.
            emit(Result.Error(e))
        }
        .flowOn(coroutineDispatcher)
}
