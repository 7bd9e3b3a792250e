/*
 * Extension helpers for UiState: flow filters that drop Loading or NotLoading values, a converter
 * from Result, and readers that take Success data while logging Error exceptions with Timber.
 */
@file:JvmName("UiStateKt")

package com.ralrivio.core.state

import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import timber.log.Timber

fun <T> Flow<UiState<T>>.filterNotLoading(): Flow<UiState<T>> = transform {
    if (it !is UiState.Loading) emit(it)
}

fun <T> Flow<UiState<T>>.filterNotNotLoading(): Flow<UiState<T>> = transform {
    if (it !is UiState.NotLoading) emit(it)
}

fun <T> UiState<T>.successOr(fallback: T): T {
    if (this is UiState.Error) {
        Timber.e(exception)
    }
    // Loading, NotLoading and Error give the fallback, and so does a Success whose data is null,
    // because of the elvis operator.
    return (this as? UiState.Success<T>)?.data ?: fallback
}

fun <T> Result<T>.toUiState(): UiState<T> {
    return when (this) {
        is Result.Loading -> UiState.Loading
        is Result.Success -> UiState.Success(data)
        is Result.NoNewData -> UiState.NotLoading
        is Result.Error -> UiState.Error(throwable)
    }
}

/**
 * Only Success writes to the flow, and Loading and NotLoading leave it unchanged.
 */
fun <T> UiState<T>.updateOnSuccess(stateFlow: MutableStateFlow<T>) {
    if (this is UiState.Success) {
        stateFlow.value = data
    } else if (this is UiState.Error) {
        Timber.e(exception)
    }
}
