package com.ralrivio.core.state

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import java.util.UUID

/**
 * data is null for every state except Success.
 */
@Immutable
sealed class UiState<out T>(open val data: T?) {

    @Stable
    object Loading : UiState<Nothing>(null)

    @Stable
    object NotLoading : UiState<Nothing>(null)

    @Stable
    data class Success<T>(override val data: T) : UiState<T>(data)

    /**
     * The random id makes two Errors with the same exception unequal, so a StateFlow still emits
     * the second one.
     */
    @Stable
    data class Error(
        val exception: Throwable,
        private val id: UUID = UUID.randomUUID()
    ) : UiState<Nothing>(null) {

        /**
         * To prevent multiple collection of Exception value
         */
        var hasBeenHandled: Boolean = false
            private set // Allow external read but not write

        /**
         * Returns the exception value and prevents its use again.
         */
        fun getExceptionIfNotHandled(): Throwable? {
            // The first call returns the exception and later calls return null. hasBeenHandled
            // lives on this instance, so a copy() starts unhandled.
            return if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                exception
            }
        }

        /**
         * Returns the exception, even if it's already been handled.
         */
        fun peekException(): Throwable = exception
    }
}
