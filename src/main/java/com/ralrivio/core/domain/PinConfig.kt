/*
 * Holds the PIN attempt limit and a list of cooldown values.
 */
package com.ralrivio.core.domain

data class PinConfig(
    val cooldowns: List<Int>,
    val maxAttempts: Int,
)
