/*
 * Turns a Boolean result callback into a no-argument one that always passes true.
 */
package com.ralrivio.evcharging.navigation

internal class ResultTrueHandler(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onResult(true)
}
