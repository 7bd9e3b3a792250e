/*
 * Immutable snapshot of PIN setup state, status, cooldown, failed attempts and configuration.
 */
package com.ralrivio.core.domain

data class PinStatusAndConfig(val isPinSetup: Boolean, val status: PinStatus,val cooldown:Long,val failedAttempts:Int,val config: PinConfig)
