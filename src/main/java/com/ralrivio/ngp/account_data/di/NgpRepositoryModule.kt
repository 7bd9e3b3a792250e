/*
 * Registers the profile and feedback repositories as singletons whose constructor arguments Koin
 * resolves by type.
 */
package com.ralrivio.ngp.account_data.di

import com.ralrivio.ngp.account_data.repository.FeedbackRepository
import com.ralrivio.ngp.account_data.repository.FeedbackRepositoryImpl
import com.ralrivio.ngp.account_data.repository.NgpProfileRepositoryImpl
import org.koin.dsl.module

val repositoryModule = module {
    // Bound under its concrete class, not an interface, so consumers must ask for
    // NgpProfileRepositoryImpl itself.
    single { NgpProfileRepositoryImpl(get(), get(), get(), get(), get()) }
    single<FeedbackRepository> { FeedbackRepositoryImpl(get(), get()) }
}
