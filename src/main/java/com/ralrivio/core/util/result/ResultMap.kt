package com.ralrivio.core.util.result

/**
 * Maps the data of a Success; Error, Loading and NoNewData pass through unchanged.
 */
inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(data))
    is Result.Error -> this
    is Result.Loading -> this
    is Result.NoNewData -> this
}
