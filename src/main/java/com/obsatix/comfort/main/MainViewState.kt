/*
 * Sealed state for the main view, here carrying the logout outcome as a boolean.
 */
package com.obsatix.comfort.main

sealed class MainViewState {
    data class LogoutResult(val result: Boolean) : MainViewState()
}
