/*
 * Wraps a no-argument action as a function object that just runs it.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

internal class ChatScreen4Wrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
