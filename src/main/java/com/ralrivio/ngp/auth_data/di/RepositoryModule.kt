/*
 * Binds the OTP and auth repository implementations as Koin singletons under their interface
 * types. Their constructor arguments are resolved by position, so argument order must match each
 * constructor.
 */
package com.ralrivio.ngp.auth_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.auth_data.repository.NgpAuthRepositoryImpl
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepository
import com.ralrivio.ngp.auth_data.repository.NgpOtpRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // The device ID is computed once, when this singleton is first created. The dispatcher is
    // chosen by the IoDispatcher qualifier rather than by type.
    single {
        NgpOtpRepositoryImpl(
            get(),
            getDeviceUniqueId(androidApplication().applicationContext),
            get(),
            get(named(CoroutinesQualifiers.IoDispatcher)),
        )
    } bind NgpOtpRepository::class
    // All four arguments are resolved by the types of the constructor parameters.
    single {
        NgpAuthRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
        )
    } bind NgpAuthRepository::class
}
