/*
 * Koin module that turns named Retrofit instances into singleton service proxies, each created on
 * first request. Each service uses the Retrofit registered under its qualifier, so those qualified
 * Retrofit definitions must be loaded into the same Koin graph.
 */
package com.ralrivio.ngp.common_data.di

import com.ralrivio.ngp.common_data.data_source.remote.service.CommonSettingService
import com.ralrivio.ngp.common_data.data_source.remote.service.MessagingService
import com.ralrivio.ngp.common_data.data_source.remote.service.NewSettingService
import com.ralrivio.ngp.common_data.data_source.remote.service.PaxSettingService
import com.ralrivio.ngp.common_data.data_source.remote.service.ScannerService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val ngpNetworkModule = module {
    single { get<Retrofit>(named("base_sv")).create(NewSettingService::class.java) }
    single { get<Retrofit>(named("pax_sv")).create(PaxSettingService::class.java) }
    single { get<Retrofit>(named("common_sv")).create(CommonSettingService::class.java) }
    single { get<Retrofit>(named("messaging_sv")).create(MessagingService::class.java) }
    // ScannerService shares the "base_sv" Retrofit with NewSettingService, so both use the same
    // base URL and client.
    single { get<Retrofit>(named("base_sv")).create(ScannerService::class.java) }
}
