/*
 * Holds a callback and runs it when the object is invoked.
 */
package com.obsatix.comfort.rewards.questdetails

class SimpleAction(private val action: () -> Unit) : () -> Unit {
    fun invokeCallback() = action()

    override fun invoke() = invokeCallback()
}
