/*
 * Holds a SecurityPromptKey with its enabled flag and remindIntervalDays as a plain data class.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import com.ralrivio.ngp.common_data.domain.SecurityPromptKey

data class SecurityPromptConfigEntity(
    val key: SecurityPromptKey,
    val enabled: Boolean,
    val remindIntervalDays: Long
)
