/*
 * Returns the paging Flow from execute with its upstream moved onto the injected dispatcher.
 * Errors are neither caught nor wrapped here; they reach the collector.
 */
package com.ralrivio.core.usecases

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class PagingUseCase<in P : Any, R : Any>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    protected abstract fun execute(parameters: P): Flow<PagingData<R>>

    operator fun invoke(parameters: P): Flow<PagingData<R>> = execute(parameters)
        .flowOn(coroutineDispatcher)
}
