/*
 * Binds the profile repository and the encrypted-prefs migration helper in Koin.
 */
package com.ralrivio.auth.di

import com.ralrivio.auth.usecase.EncryptedPrefsMigrationHelperImpl
import com.ralrivio.core.prefs.EncryptedPrefsMigrationHelper
import com.ralrivio.ngp.account_data.repository.NgpProfileRepositoryImpl
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

private val repositoryModule: Module = module {
    // Factory scope reruns this on each injection. provideProfileRepository only upcasts an
    // NgpProfileRepositoryImpl, which Koin must already be able to supply.
    factory { provideProfileRepository(get()) } bind ProfileRepository::class

    // A single helper wraps the same named encrypted prefs instance that PrefsModule creates.
    single<EncryptedPrefsMigrationHelper> {
        EncryptedPrefsMigrationHelperImpl(
            get(named("ENCRYPTED_SHARED_PREFS"))
        )
    }
}

fun getRepositoryModule(): Module = repositoryModule

fun provideProfileRepository(
    ngpRepository: NgpProfileRepositoryImpl
): ProfileRepository {
    return ngpRepository
}
