/*
 * Maps an account status to an avatar badge type and turns menu titles into label keys.
 */
package com.obsatix.comfort.account

import com.ralrivio.accompanist.designsystem.component.CdgZigAvatarBadgeType
import com.ralrivio.core.domain.AccountStatus

/**
 * Pending email and pending device verification both map to Danger.
 */
fun AccountStatus.toBadgeType() = when (this){
    AccountStatus.PendingPin -> CdgZigAvatarBadgeType.Warning
    AccountStatus.PendingEmail -> CdgZigAvatarBadgeType.Danger
    AccountStatus.PendingDeviceVerification -> CdgZigAvatarBadgeType.Danger
    AccountStatus.Secured -> CdgZigAvatarBadgeType.Secured
}

/**
 * Collapses each run of whitespace, so " my  RIDES " becomes "MyRides".
 */
fun String.toPascalCase(): String =
    trim()
        .split(Regex("\\s+"))
        .filter { it.isNotEmpty() }
        .joinToString(separator = "") { capitalizeWord(it) }

private fun capitalizeWord(word: String): CharSequence =
    word.lowercase()
        .replaceFirstChar { firstChar ->
            firstChar.uppercase()
        }

/**
 * For example, "My rides" gives "lblMyRides".
 */
fun String.toLabelKey(): String =
    "lbl${toPascalCase()}"
