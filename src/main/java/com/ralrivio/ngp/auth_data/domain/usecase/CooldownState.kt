/*
 * Holds cooldown progress, seconds left and a finished flag, with full-progress defaults.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

data class CooldownState(
    val progress: Float = 1f,
    val secondsLeft: Int = 0,
    val isFinished: Boolean = false
)
