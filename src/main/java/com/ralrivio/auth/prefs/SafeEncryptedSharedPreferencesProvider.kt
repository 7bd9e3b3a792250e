/*
 * Supplies one process-wide EncryptedSharedPreferences instance, cached after the first successful
 * creation. getEncryptedPrefs tries to create the store with the shared master key. On failure it
 * reports the exception to Crashlytics, calls recoverFromCorruption to delete the prefs files,
 * keyset files and matching keystore keys, and retries once. A second failure is rethrown to the
 * caller.
 */
package com.ralrivio.auth.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.security.KeyStore
import timber.log.Timber

object SafeEncryptedSharedPreferencesProvider {

    /**
     * Volatile so the unlocked read in getEncryptedPrefs sees an instance published by another
     * thread; the lock is only taken while this is null.
     */
    @Volatile
    private var cachedPrefs: SharedPreferences? = null

    private fun createEncryptedPrefs(
        prefsName: String,
        masterKeyAlias: String,
        context: Context,
    ): SharedPreferences {
        return EncryptedSharedPreferences.create(
            prefsName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private fun recoverFromCorruption(context: Context, prefsName: String) {
        try {
            // shared_prefs sits beside filesDir under the app data directory, which is where
            // SharedPreferences XML files are stored.
            val sharedPrefsDir = File(context.filesDir.parentFile, "shared_prefs")
            // Deleting both the prefs file and the keyset discards every stored encrypted value;
            // the .bak copies go too so they cannot be restored.
            listOf(
                "$prefsName.xml",
                "$prefsName.xml.bak",
                "__androidx_security_crypto_encrypted_prefs_keyset__.xml",
                "__androidx_security_crypto_encrypted_prefs_keyset__.xml.bak",
            ).forEach { fileName ->
                val file = File(sharedPrefsDir, fileName)
                if (file.exists()) {
                    val deleted = file.delete()
                    Timber.tag("EncryptedPrefsRecovery").i("Deleted encrypted prefs file $fileName = $deleted")
                }
            }
        } catch (e: Exception) {
            Timber.tag("EncryptedPrefsRecovery")
                .w(e, "Failed deleting encrypted prefs files during recovery")
        }

        // Runs even when file deletion failed, because each step catches and logs its own
        // exceptions.
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val aliases = keyStore.aliases()
            while (aliases.hasMoreElements()) {
                val alias = aliases.nextElement()
                // Any alias containing master_key matches case-insensitively, so the first check
                // is covered by the second and every such alias in the keystore is deleted.
                if (alias.contains("androidx_security_master_key", ignoreCase = true) ||
                    alias.contains("master_key", ignoreCase = true)
                ) {
                    keyStore.deleteEntry(alias)
                    Timber.tag("EncryptedPrefsRecovery").i("Deleted keystore alias $alias for recovery")
                }
            }
        } catch (e: Exception) {
            Timber.tag("EncryptedPrefsRecovery")
                .w(e, "Failed deleting keystore master key aliases during recovery")
        }

        cachedPrefs = null
    }

    fun getEncryptedPrefs(context: Context): SharedPreferences {
        cachedPrefs?.let { return it }

        synchronized(this) {
            // Re-checked inside the lock so two threads racing past the first check create the
            // store only once.
            cachedPrefs?.let { return it }

            // For a package com.example.app this gives com.example.app_encrypted_preferences.
            val prefsName = "${context.packageName}_encrypted_preferences"

            // 1. Try normal path
            return try {
                val masterKeyAlias =
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

                createEncryptedPrefs(prefsName, masterKeyAlias, context)
                    .also { cachedPrefs = it }

            } catch (e: Exception) {

                Timber.tag("EncryptedPrefsRecovery")
                    .w(e, "EncryptedSharedPreferences ${e.localizedMessage}. Attempting recovery.")
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable("FeatureException:EncryptedPrefsRecovery: ${e.stackTraceToString()}"))

                // 2. Recover
                recoverFromCorruption(context, prefsName)

                // 3. Retry once
                try {
                    // getOrCreate generates a fresh master key here if recovery deleted the old
                    // one.
                    val masterKeyAlias =
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

                    createEncryptedPrefs(prefsName, masterKeyAlias, context)
                        .also {
                            Timber.tag("KeystoreRecovery")
                                .i("EncryptedSharedPreferences recovery succeeded.")
                            cachedPrefs = it
                        }

                } catch (retryException: Exception) {
                    Timber.tag("EncryptedPrefsRecovery")
                        .e(retryException, "EncryptedSharedPreferences recovery failed")
                    // After the single retry the failure propagates; callers get no fallback
                    // store.
                    throw retryException
                }
            }
        }
    }
}
