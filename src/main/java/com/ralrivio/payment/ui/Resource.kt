package com.ralrivio.payment.ui

/**
 * Outcome of a payment screen's request, posted to its observers: still loading, done with
 * [Success.data], or failed ([Error], [Failure]).
 */
sealed class Resource<out T> {
    class Loading<out T>(val isLoading: Boolean = true) : Resource<T>()
    data class Success<out T>(val data: T) : Resource<T>()
    class Error<out T>(val exception: Throwable = Exception()) : Resource<T>()
    class Failure<out T>(val exception: Throwable = Exception()) : Resource<T>()
}
