/*
 * Provides the sensitive-prefs migration use case, wired with AuthPrefs and the migration helper
 * from the other modules.
 */
package com.ralrivio.auth.di

import com.ralrivio.auth.usecase.MigrateSensitivePrefsUseCase
import com.ralrivio.auth.usecase.MigrateSensitivePrefsUseCaseImpl
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.EncryptedPrefsMigrationHelper
import org.koin.core.module.Module
import org.koin.dsl.module

private val useCaseModule: Module = module {
    // A new use case is built on each injection, but both of its dependencies are Koin singletons,
    // so every instance shares them.
    factory<MigrateSensitivePrefsUseCase> {
        MigrateSensitivePrefsUseCaseImpl(
            get<AuthPrefs>(),
            get<EncryptedPrefsMigrationHelper>()
        )
    }
}

fun getUseCaseModule(): Module = useCaseModule
