/*
 * Pairs a security prompt key with its enabled flag and reminder interval.
 */
package com.ralrivio.ngp.common_data.domain

data class SecurityPromptConfig(
    val key: SecurityPromptKey,
    val enabled: Boolean,
    val remindIntervalDays: Long
)
