/*
 * Wraps a value so that getContentIfNotHandled returns it once and null afterwards, while
 * peekContent always returns it.
 */
package com.ralrivio.core.util

open class Event<out T>(private val content: T) {
    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
