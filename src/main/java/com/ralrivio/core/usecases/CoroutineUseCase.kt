/*
 * Runs execute on the injected dispatcher and wraps its value in Result.Success. Any failure is
 * logged and returned as Result.Error, except cancellation, which is rethrown.
 */
package com.ralrivio.core.usecases

import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class CoroutineUseCase<in P : Any, R>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    protected abstract suspend fun execute(parameters: P): R

    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            withContext(coroutineDispatcher) {
                val result = execute(parameters)
                Result.Success(result)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Result.Error(e)
        }
    }
}
