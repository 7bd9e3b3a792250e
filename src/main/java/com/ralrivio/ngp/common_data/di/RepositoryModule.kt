/*
 * Koin module that registers repository implementations as singletons. Other code reaches them
 * through their interfaces, and their dependencies come from other loaded modules.
 */
package com.ralrivio.ngp.common_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.ngp.common_data.repository.MessagingRepository
import com.ralrivio.ngp.common_data.repository.MessagingRepositoryImpl
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import com.ralrivio.ngp.common_data.repository.NgpSettingRepositoryImpl
import com.ralrivio.ngp.common_data.repository.ScannerRepository
import com.ralrivio.ngp.common_data.repository.ScannerRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    single {
        // The eleven arguments are resolved by type in this order. The tenth uses the IoDispatcher
        // qualifier to select that dispatcher definition.
        NgpSettingRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named(CoroutinesQualifiers.IoDispatcher)),
            get(),
        )
    } bind NgpSettingRepository::class
    // The bind call makes this single instance resolvable by both the implementation type and the
    // interface.
    single {
        MessagingRepositoryImpl(
            get(),
        )
    } bind MessagingRepository::class
    single {
        ScannerRepositoryImpl(
            get(),
        )
    } bind ScannerRepository::class
}
