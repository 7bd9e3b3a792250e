package com.ralrivio.deals_data.usecases

import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Runs the business logic of [execute] on the given dispatcher and wraps its outcome in a [Result].
 * Exceptions are logged and returned as [Result.Error].
 * @param P The type of input parameters
 * @param R The type of the result of the execution
 */
abstract class CoroutineUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(params: P): Result<R> {
        // The try wraps withContext, so anything execute throws on the dispatcher is logged and
        // returned as Result.Error; CancellationException propagates.
        return try {
            withContext(coroutineDispatcher) {
                execute(params).let {
                    Result.Success(it)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            return Result.Error(e)
        }
    }

    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(parameters: P): R
}
