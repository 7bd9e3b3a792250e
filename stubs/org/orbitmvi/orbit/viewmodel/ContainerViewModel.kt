/*
 * Stand-in (stubs/): Orbit MVI's orbit-viewmodel (see org/orbitmvi/orbit/Container.kt).
 */
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.RealContainer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/** A container living in the view model's scope; [onCreate] runs once, when it is made. */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> = RealContainer(initialState, viewModelScope, onCreate)
