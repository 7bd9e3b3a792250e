/*
 * Registers Koin singletons for an encrypted SharedPreferences and for the AuthPrefs
 * implementation built on it.
 */
package com.ralrivio.auth.di

import android.content.Context
import android.content.SharedPreferences
import com.ralrivio.auth.prefs.AuthPrefsImpl
import com.ralrivio.auth.prefs.SafeEncryptedSharedPreferencesProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.EncryptedPrefsMigrationHelper
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

private val prefsModule: Module = module {
    // This qualifier string must match every get(named("ENCRYPTED_SHARED_PREFS")) lookup, here and
    // in RepositoryModule, or Koin cannot resolve the dependency.
    single<SharedPreferences>(named("ENCRYPTED_SHARED_PREFS")) {
        val context: Context = get()
        createEncryptedSharedPrefsFor(context)
    }
    // One AuthPrefsImpl instance is shared and is also resolvable as AuthPrefs. Its migration
    // helper comes from RepositoryModule, so that module must be loaded too.
    single {
        AuthPrefsImpl(
            get(),
            get(named("ENCRYPTED_SHARED_PREFS")),
            get<EncryptedPrefsMigrationHelper>()
        )
    } bind AuthPrefs::class
}

fun getPrefsModule(): Module = prefsModule

fun createEncryptedSharedPrefsFor(context: Context): SharedPreferences {
    return SafeEncryptedSharedPreferencesProvider.getEncryptedPrefs(context)
}
