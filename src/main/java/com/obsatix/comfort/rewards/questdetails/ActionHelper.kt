/*
 * Wraps a no-argument callback so it can be passed as a function.
 */
package com.obsatix.comfort.rewards.questdetails

class ActionHelper(private val action: () -> Unit) : () -> Unit {
    fun invokeCallback() = action()

    override fun invoke() = invokeCallback()
}
