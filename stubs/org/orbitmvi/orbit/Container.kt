/*
 * Stand-in (stubs/): Orbit MVI (org.orbit-mvi:orbit-core 4-6 with its "simple" syntax and orbit-viewmodel),
 * which no registry serves. Only what the bus-charter view models call: a container holding a state flow and a
 * side-effect flow, intents launched in the container's scope, reduce/postSideEffect, repeatOnSubscription.
 * As in Orbit, intents run concurrently and reductions are applied one at a time.
 */
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>
    fun orbit(block: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job
}

interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}

class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    private val scope: CoroutineScope,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
) : Container<STATE, SIDE_EFFECT> {
    private val state = MutableStateFlow(initialState)
    private val sideEffects = Channel<SIDE_EFFECT>(Channel.BUFFERED)
    private val sideEffectSubscribers = MutableStateFlow(0)
    private val reduceLock = Mutex()

    // As in Orbit, onCreate runs lazily, when the container is first used, not while its owner is being built.
    private val pendingCreate = java.util.concurrent.atomic.AtomicReference(onCreate)
    private fun create() { pendingCreate.getAndSet(null)?.let { launch(it) } }

    override val stateFlow: StateFlow<STATE> get() = state.also { create() }
    override val sideEffectFlow: Flow<SIDE_EFFECT> get() = sideEffects().also { create() }
    private fun sideEffects(): Flow<SIDE_EFFECT> = kotlinx.coroutines.flow.flow {
        sideEffectSubscribers.value++
        try { emitAll(sideEffects.receiveAsFlow()) } finally { sideEffectSubscribers.value-- }
    }

    private val syntax = object : SimpleSyntax<STATE, SIDE_EFFECT> {
        override val state: STATE get() = this@RealContainer.state.value
        override suspend fun applyReduce(reducer: org.orbitmvi.orbit.syntax.simple.SimpleContext<STATE>.() -> STATE) {
            reduceLock.withLock {
                val current = this@RealContainer.state.value
                this@RealContainer.state.value = object : org.orbitmvi.orbit.syntax.simple.SimpleContext<STATE> {
                    override val state: STATE = current
                }.reducer()
            }
        }
        override suspend fun sendSideEffect(sideEffect: SIDE_EFFECT) = sideEffects.send(sideEffect)
        override suspend fun whileSubscribed(block: suspend CoroutineScope.() -> Unit) {
            combine(this@RealContainer.state.subscriptionCount, sideEffectSubscribers) { a, b -> a + b > 0 }
                .distinctUntilChanged()
                .collectLatest { subscribed -> if (subscribed) kotlinx.coroutines.coroutineScope { block() } }
        }
    }

    override fun orbit(block: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job {
        create()
        return launch(block)
    }

    private fun launch(block: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job =
        scope.launch(Dispatchers.Unconfined) { syntax.block() }
}
