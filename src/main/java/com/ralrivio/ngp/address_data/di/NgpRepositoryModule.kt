/*
 * Provides one repository implementation that can be resolved both as itself and as its interface.
 */
package com.ralrivio.ngp.address_data.di

import com.ralrivio.ngp.address_data.repository.NgpAddressRepository
import com.ralrivio.ngp.address_data.repository.NgpAddressRepositoryImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    single {
        NgpAddressRepositoryImpl(
            get(),
            get()
        )
    } bind NgpAddressRepository::class
}
