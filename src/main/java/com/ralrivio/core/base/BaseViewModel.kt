/*
 * Base for view models that expose one state flow and a stream of one-off events. updateState
 * applies a reducer atomically to the current state, and events reach only current collectors,
 * with none replayed.
 */
package com.ralrivio.core.base

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel<State, Event> : ViewModel() {
    /**
     * initState runs while the base is constructed, before subclass properties are set, so it must
     * not read them.
     */
    private val _viewState = MutableStateFlow(initState())
    val viewState: StateFlow<State> = _viewState.asStateFlow()

    private val _event = MutableSharedFlow<Event>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val event: SharedFlow<Event> = _event.asSharedFlow()

    abstract fun initState(): State

    fun updateState(newState: State.() -> State) {
        _viewState.update { newState(it) }
    }

    fun emitEvent(event: Event) {
        // Never suspends; with no collectors the event is lost, and when the single slot is full
        // the oldest pending event is dropped.
        _event.tryEmit(event)
    }

    protected suspend fun emitEventSuspend(event: Event) {
        _event.emit(event)
    }

    val viewStateValue: State
        get() = viewState.value
}
