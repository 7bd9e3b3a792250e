/*
 * Runs the sensitive prefs migration only when the helper reports it is not yet done. It places
 * authPrefs.migrateSensitivePrefsData between startMigrate and finishMigrate, so the helper can
 * report progress and then record completion.
 */
package com.ralrivio.auth.usecase

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.EncryptedPrefsMigrationHelper
import timber.log.Timber

class MigrateSensitivePrefsUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val helper: EncryptedPrefsMigrationHelper,
) : MigrateSensitivePrefsUseCase {

    override fun invoke() {
        if (!helper.isSensitiveDataMigrated) {
            Timber.tag("MigrateSensitivePrefs")
                .d("Start migrateSensitivePrefsData")
            // Called before the data moves, so anything reading isMigrating sees true during the
            // migration.
            helper.startMigrate()
            authPrefs.migrateSensitivePrefsData()
            // Reached only after migrateSensitivePrefsData returns, so completion is recorded only
            // then.
            helper.finishMigrate()
            Timber.tag("MigrateSensitivePrefs")
                .d("Done migrateSensitivePrefsData")
        }
    }
}
