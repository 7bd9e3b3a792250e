/*
 * Adapts a no-argument lambda into an invokable object that runs it.
 */
package com.obsatix.comfort.rewards.questdetails

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    fun invokeCallback() = action()

    override fun invoke() = invokeCallback()
}
