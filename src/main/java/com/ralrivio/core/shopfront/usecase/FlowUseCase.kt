package com.ralrivio.core.shopfront.usecase

import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Use case is to abstract some business logic and make them reusable.
 */
abstract class FlowUseCase<P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    protected abstract fun execute(parameters: P? = null): Flow<Result<R>>

    // Errors from the upstream flow are logged and emitted as Result.Error
    operator fun invoke(parameters: P? = null): Flow<Result<R>> {
        return execute(parameters)
            .catch { e ->
                Timber.e(e)
                // catch only handles upstream errors; exceptions thrown by the collector are not
                // turned into Result.Error.
                emit(Result.Error(e))
            }
            .flowOn(coroutineDispatcher)
    }
}
