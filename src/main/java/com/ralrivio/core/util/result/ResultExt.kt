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
