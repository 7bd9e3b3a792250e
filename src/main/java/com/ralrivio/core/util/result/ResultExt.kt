package com.ralrivio.core.util.result

/** Runs action with the data of a Success; returns the same result for chaining. */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

/** Runs action with the throwable of an Error; returns the same result for chaining. */
inline fun <T> Result<T>.onFailure(action: (Throwable) -> Unit): Result<T> {
    if (this is Result.Error) action(throwable)
    return this
}

/** The data of a Success through onSuccess, any other state's throwable through onFailure (as kotlin.Result's fold). */
inline fun <T, R> Result<T>.fold(onSuccess: (T) -> R, onFailure: (Throwable) -> R): R =
    if (this is Result.Success) onSuccess(data) else onFailure(toException())
