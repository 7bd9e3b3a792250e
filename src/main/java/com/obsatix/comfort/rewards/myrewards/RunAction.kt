/*
 * Wraps a callback as an object; each invoke runs it once.
 */
package com.obsatix.comfort.rewards.myrewards

class RunAction(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        action()
    }
}
