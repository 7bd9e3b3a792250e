/*
 * Represents an operation's outcome as a success with data, an error with a throwable, loading, or
 * no new data. Only Success holds data, so getOrNull and getErrorOrNull return null for every
 * other state.
 */
package com.ralrivio.core.util.result

import java.io.Serializable

sealed class Result<out T>(open val data: T? = null) : Serializable {
  data class Success<out T>(override val data: T) : Result<T>()
  data class Error(val throwable: Throwable) : Result<Nothing>(null) {
    /**
     * Wraps the message in a plain Throwable, so the error carries no more specific exception
     * type.
     */
    constructor(message: String) : this(Throwable(message))
  }
  object Loading : Result<Nothing>(null)
  object NoNewData : Result<Nothing>(null)

  fun succeeded(): Boolean = this is Success<*>

  fun getOrNull(): T? = when (this) {
    is Success -> this.data
    is Error -> null
    is Loading -> null
    is NoNewData -> null
  }

  fun getErrorOrNull(): Throwable? = when (this) {
    is Error -> this.throwable
    else -> null
  }

  fun exceptionOrNull(): Throwable? = getErrorOrNull()

  companion object {
    fun <T> success(data: T): Result<T> = Success(data)
    fun failure(throwable: Throwable): Result<Nothing> = Error(throwable)
  }
}
