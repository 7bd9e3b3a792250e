/*
 * Koin bindings for the two repository implementations, each receiving its Retrofit service and
 * the IO dispatcher. Both are singletons and are exposed through their interfaces.
 */
package com.ralrivio.ngp.comfort_protect_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.service.NgpComfortProtectService
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.service.NgpSingPassService
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepository
import com.ralrivio.ngp.comfort_protect_data.repository.ComfortProtectRepositoryImpl
import com.ralrivio.ngp.comfort_protect_data.repository.SingPassRepository
import com.ralrivio.ngp.comfort_protect_data.repository.SingPassRepositoryImpl
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.qualifier.named

val repositoryModule = module {
    // The dao argument is resolved by type from the DAO single in databaseModule, so that module
    // must be loaded alongside this one.
    single {
        ComfortProtectRepositoryImpl(
            service = get<NgpComfortProtectService>(),
            dao = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    } bind ComfortProtectRepository::class

    single {
        SingPassRepositoryImpl(
            service = get<NgpSingPassService>(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    } bind SingPassRepository::class
}
