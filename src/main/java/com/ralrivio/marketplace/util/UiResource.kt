package com.ralrivio.marketplace.util

/**
 * State of a screen's data as the marketplace screens show it: the view models map a repository
 * [com.ralrivio.core.util.result.Result] to it, adding the screen-only states Idle, Empty and Failed.
 */
sealed class UiResource<out T> {
    /** What the state carries: a Success its data, the other states nothing. */
    open val data: T? get() = null
    data class Success<out T>(override val data: T) : UiResource<T>()
    data class Error(val throwable: Throwable) : UiResource<Nothing>()
    data class Failed(val throwable: Throwable) : UiResource<Nothing>()
    object Loading : UiResource<Nothing>()
    object NoNewData : UiResource<Nothing>()
    object Empty : UiResource<Nothing>()
    object Idle : UiResource<Nothing>()
}
