/*
 * Stand-in (stubs/): Orbit MVI's "simple" syntax (see org/orbitmvi/orbit/Container.kt).
 */
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost

interface SimpleContext<STATE : Any> {
    val state: STATE
}

interface SimpleSyntax<STATE : Any, SIDE_EFFECT : Any> {
    val state: STATE
    suspend fun applyReduce(reducer: SimpleContext<STATE>.() -> STATE)
    suspend fun sendSideEffect(sideEffect: SIDE_EFFECT)
    suspend fun whileSubscribed(block: suspend CoroutineScope.() -> Unit)
}

/** Launches [transformer] in the container's scope. */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
): Job = container.orbit(transformer)

/** Replaces the state with what [reducer] returns from the current one. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.reduce(
    reducer: SimpleContext<STATE>.() -> STATE,
) = applyReduce(reducer)

suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.postSideEffect(sideEffect: SIDE_EFFECT) =
    sendSideEffect(sideEffect)

/** Runs [block] while the container's state or side effects are collected, again after each new subscription. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.repeatOnSubscription(
    block: suspend CoroutineScope.() -> Unit,
) = whileSubscribed(block)
