package com.ralrivio.auth.usecase

import android.content.SharedPreferences
import androidx.core.content.edit
import com.ralrivio.core.prefs.EncryptedPrefsMigrationHelper
import java.util.concurrent.atomic.AtomicBoolean

class EncryptedPrefsMigrationHelperImpl(private val encryptedPrefs: SharedPreferences) : EncryptedPrefsMigrationHelper {

    /**
     * In memory only, so a new process always starts with isMigrating false, whatever happened
     * before.
     */
    private val migrating: AtomicBoolean = AtomicBoolean(false)

    /**
     * @return whether ACCESS_TOKEN, NGP_ACCESS_TOKEN or the migrated flag is present on the
     * encrypted SharedPreferences file.
     */
    override val isSensitiveDataMigrated: Boolean get() {
        // Either token already in the encrypted file counts as migrated even when the flag was
        // never written.
        return encryptedPrefs.contains("ACCESS_TOKEN")
                || encryptedPrefs.contains("NGP_ACCESS_TOKEN")
                || encryptedPrefs.contains(SENSITIVE_DATA_MIGRATED_FLAG)
    }

    override val isMigrating: Boolean get() = migrating.get()

    override fun startMigrate() {
        migrating.set(true)
    }

    override fun finishMigrate() {
        migrating.set(false)
        // commit = true writes the flag to disk before returning. A check made right after this
        // call then sees the migration as done.
        encryptedPrefs.edit(commit = true) {
            putBoolean(SENSITIVE_DATA_MIGRATED_FLAG, true)
        }
    }

    companion object {
        const val SENSITIVE_DATA_MIGRATED_FLAG = "SENSITIVE_DATA_MIGRATED"
    }
}
