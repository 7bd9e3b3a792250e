/*
 * Two confirmation states: the default state and the confirmed state.
 */
package com.ralrivio.accompanist.designsystem.component

enum class ConfirmationState {
    Default,
    Confirmed
}
