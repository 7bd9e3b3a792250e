/*
 * These are the states the notification detail view model emits: idle, a URL to open, an
 * email-verification prompt, or an error.
 */
package com.obsatix.comfort.notifications.detail

sealed class ViewEvent {
    object Initial: ViewEvent()
    data class OnUrlOpened(val actionUrl: String): ViewEvent()
    data class OnEmailVerify(val title: String, val actionUrl: String): ViewEvent()

    data class OnError(val e: Throwable): ViewEvent()
}
