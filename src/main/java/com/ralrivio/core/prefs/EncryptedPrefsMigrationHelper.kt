/*
 * Contract exposing migration state flags with start and finish calls.
 */
package com.ralrivio.core.prefs

interface EncryptedPrefsMigrationHelper {

    val isMigrating: Boolean
    val isSensitiveDataMigrated: Boolean
    fun startMigrate()
    fun finishMigrate()
}
