/*
 * Koin module that provides each activity service as a single instance, built from its own named
 * Retrofit.
 */
package com.ralrivio.ngp.activity_data.di

import com.ralrivio.ngp.activity_data.data_source.service.ActivitiesService
import com.ralrivio.ngp.activity_data.data_source.service.CancellationActivitiesService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val ngpActivityDataModule = module {
    // Both interfaces take the same queries, so only the qualifier decides which base URL serves
    // them.
    single<ActivitiesService> { get<Retrofit>(named("activity_sv")).create(ActivitiesService::class.java) }
    single<CancellationActivitiesService> { get<Retrofit>(named("base_sv")).create(CancellationActivitiesService::class.java) }
}
