/*
 * Wraps a navigation callback; invoking the instance simply runs it.
 */
package com.ralrivio.shared.bus.ui.screens.successfulbooking

class InvokeActivityNavigation(private val callback: () -> Unit): () -> Unit {
    override fun invoke() = callback()
}
