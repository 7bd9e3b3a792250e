package com.ralrivio.core.data.types

/**
 * Represents a generic outcome, either success, failure or loading
 */
sealed class Outcome<T> {

    /**
     * Progress carries only a flag, so loading(false) still yields Progress rather than Success or
     * Failure.
     */
    companion object {
        fun <T> success(data: T): Outcome<T> = Success(data)
        fun <T> failure(e: Throwable, errorCode: String = ""): Outcome<T> = Failure<T>(e, errorCode)
        fun <T> loading(isLoading: Boolean): Outcome<T> = Progress<T>(isLoading)
        // The failure kinds callers tell apart by exception (network, invalid token, invalid refresh token).
        fun <T> networkFailure(e: Throwable): Outcome<T> = Failure<T>(e)
        fun <T> invalidToken(e: Throwable): Outcome<T> = Failure<T>(e)
        fun <T> invalidRefreshToken(e: Throwable): Outcome<T> = Failure<T>(e)
    }

    data class Success<T>(var data: T) : Outcome<T>()

    data class Failure<T>(
        val e: Throwable,
        val errorCode: String = ""
    ) : Outcome<T>()

    data class Progress<T>(var loading: Boolean) : Outcome<T>()
}
